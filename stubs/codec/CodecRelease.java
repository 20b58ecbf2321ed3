/* Stand-in for the camera video library's encoder release step (library internals). */
package codec;

public final class CodecRelease {
  public final MediaCodecController controller;

  public CodecRelease(MediaCodecController controller) {
    this.controller = controller;
  }

  public void release() {
    controller.doRelease();
  }
}
