/* Stand-in for the font library's typeface helper (library internals). */
package fontcompat;

public final class TypefaceHelper {
  public static common.TypefaceFactory factory = (context, fonts, style) -> android.graphics.Typeface.DEFAULT;

  private TypefaceHelper() {}
}
