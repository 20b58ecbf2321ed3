/* Stand-in for CameraX's encoder (library insides): release frees it once. */
package codec;

public class CodecRelease {
    public boolean released;

    public void release() {
        this.released = true;
    }
}
