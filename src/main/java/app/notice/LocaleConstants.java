/*
 * Static lookup data: the ISO country codes plus AC, TA and XK, and a pattern whose text is two
 * lowercase letters followed by one to four lowercase letters or digits.
 */
package app.notice;

import java.util.LinkedHashSet;
import java.util.Locale;

public abstract class LocaleConstants {
    public static final kotlin.text.Regex localePattern;

    public static final LinkedHashSet isoCountries;

    static {
        String[] locales = Locale.getISOCountries();
        isoCountries = (LinkedHashSet) kotlin.collections.SetsKt.plus(kotlin.collections.ArraysKt.toSet(locales), kotlin.collections.ArraysKt.toSet(new String[]{"AC", "TA", "XK"}));
        localePattern = new kotlin.text.Regex("[a-z]{2}[a-z0-9]{1,4}");
    }
}
