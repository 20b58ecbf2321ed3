/*
 * Turns an email label name into Email TYPE values. Any case matches. Unknown names become custom
 * only when a value is given.
 */
package labels

import android.provider.ContactsContract.CommonDataKinds.Email

object EmailLabels {
    private val TYPES = mapOf(
        "home" to Email.TYPE_HOME, "work" to Email.TYPE_WORK,
        "mobile" to Email.TYPE_MOBILE, "other" to Email.TYPE_OTHER,
    )

    @JvmStatic
    fun labelFor(type: String, value: String?) = labelFor(TYPES, Email.TYPE_CUSTOM, Email.TYPE_OTHER, type, value)
}
