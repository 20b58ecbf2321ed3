/*
 * Maps event label names, case-insensitively, to Event TYPE values. An unknown name without a
 * value falls back to TYPE_OTHER.
 */
package labels

import android.provider.ContactsContract.CommonDataKinds.Event

object EventLabels {
    private val TYPES = mapOf(
        "birthday" to Event.TYPE_BIRTHDAY, "anniversary" to Event.TYPE_ANNIVERSARY, "other" to Event.TYPE_OTHER,
    )

    @JvmStatic
    fun labelFor(type: String, value: String?) = labelFor(TYPES, Event.TYPE_CUSTOM, Event.TYPE_OTHER, type, value)
}
