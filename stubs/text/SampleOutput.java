/* Stand-in for a library track output that receives sample bytes and then their metadata. */
package text;

import app.tasks.CallInfo;

public interface SampleOutput {
    void sampleData(int length, CallInfo data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
