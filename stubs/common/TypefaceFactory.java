/* Stand-in for the typeface compat factory (library insides). */
package common;

import android.content.Context;
import android.graphics.Typeface;

import fonts.FontInfo;

public interface TypefaceFactory {
    Typeface create(Context context, FontInfo[] fonts, int style);
}
