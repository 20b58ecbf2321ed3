/*
 * The region data the region channel checks a device locale against: the pattern of a locale's
 * "rg" extension and the supported country codes (both kept in LocaleConstants).
 */
package app.notice

object Regions {
    val rgPattern: Regex = LocaleConstants.localePattern

    @Suppress("UNCHECKED_CAST")
    val supported: Set<String> = LocaleConstants.isoCountries as Set<String>
}
