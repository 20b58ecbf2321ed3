/* Stand-in for a library dependency-graph factory holding seven dependencies. */
package surfaces;

public final class DataSpaceSurfaceConfig {
  public final Object[] dependencies;
  public final int kind;

  public DataSpaceSurfaceConfig(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth,
      Object seventh, int kind) {
    this.dependencies = new Object[] {first, second, third, fourth, fifth, sixth, seventh};
    this.kind = kind;
  }
}
