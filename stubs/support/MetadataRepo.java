/* Stand-in for the emoji library's metadata repository (library internals). */
package support;

public final class MetadataRepo {
  public final android.graphics.Typeface typeface;
  public final Object metadata;

  public MetadataRepo(android.graphics.Typeface typeface, Object metadata) {
    this.typeface = typeface;
    this.metadata = metadata;
  }
}
