/*
 * Static lookup data: the ISO country codes plus AC, TA and XK, and a pattern whose text is two
 * lowercase letters followed by one to four lowercase letters or digits.
 */
package app.notice;

import java.util.LinkedHashSet;
import java.util.Locale;

public abstract class LocaleConstants {
    public static final fe.g localePattern;

    public static final LinkedHashSet isoCountries;

    static {
        String[] locales = Locale.getISOCountries();
        isoCountries = kd.a0_2.c(kd.i_2.n(locales), kd.i_2.n(new String[]{"AC", "TA", "XK"}));
        localePattern = new fe.g("[a-z]{2}[a-z0-9]{1,4}");
    }
}
