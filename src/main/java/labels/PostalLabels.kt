/*
 * Maps postal label names to StructuredPostal TYPE values. "Cabin" with null value gives
 * TYPE_OTHER, and "Cabin" with value "lake" gives TYPE_CUSTOM and label "lake".
 */
package labels

import android.provider.ContactsContract.CommonDataKinds.StructuredPostal

object PostalLabels {
    private val TYPES = mapOf(
        "home" to StructuredPostal.TYPE_HOME, "work" to StructuredPostal.TYPE_WORK, "other" to StructuredPostal.TYPE_OTHER,
    )

    @JvmStatic
    fun labelFor(type: String, value: String?) =
        labelFor(TYPES, StructuredPostal.TYPE_CUSTOM, StructuredPostal.TYPE_OTHER, type, value)
}
