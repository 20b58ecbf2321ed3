/* Stand-in for the media player's source description (AAR, not usable): its index and id. */
package model;

public final class SourceConfig {
  public final int index;
  public final String id;

  public SourceConfig(int index, String id) {
    this.index = index;
    this.id = id;
  }
}
