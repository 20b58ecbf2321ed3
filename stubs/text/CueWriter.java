/* Stand-in for a library track output that transcodes cues: format, a scratch buffer and the output. */
package text;

import app.tasks.CallInfo;

import model.ActivityHost;

public class CueWriter {
    public final ActivityHost format;
    public final CallInfo buffer = new CallInfo();
    public final SampleOutput output;

    public CueWriter(ActivityHost format, SampleOutput output) {
        this.format = format;
        this.output = output;
    }
}
