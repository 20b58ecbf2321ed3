/* Stand-in for the font library's typeface factory (library internals). */
package common;

public interface TypefaceFactory {
  android.graphics.Typeface create(android.content.Context context, fonts.FontInfo[] fonts, int style);
}
