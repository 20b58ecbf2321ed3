/* Stand-in for a library dependency-graph factory holding one dependency. */
package audio;

public final class AudioCallbackHolder {
  public final Object dependency;
  public final int kind;

  public AudioCallbackHolder(Object dependency, int kind) {
    this.dependency = dependency;
    this.kind = kind;
  }
}
