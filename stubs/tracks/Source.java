/* Stand-in for a media library's media source (library insides): its id. */
package tracks;

public final class Source {
  public final int id;

  public Source(int id) {
    this.id = id;
  }
}
