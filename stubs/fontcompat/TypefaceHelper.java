/* Stand-in for the typeface compat holder (library insides): its factory builds a typeface from the first font's file. */
package fontcompat;

import android.graphics.Typeface;

import common.TypefaceFactory;

public final class TypefaceHelper {
    public static TypefaceFactory factory = (context, fonts, style) -> Typeface.createFromFile(fonts[0].uri.getPath());

    private TypefaceHelper() {}
}
