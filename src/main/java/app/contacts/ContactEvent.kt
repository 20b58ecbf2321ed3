/*
 * Models a dated contact event and builds the insert operation that stores it as an event data
 * row. Equality and hash cover year, month, day and label, not metadata. The row's START_DATE text
 * comes from formatDate, so its shape depends on whether a year is present.
 */
package app.contacts

import android.content.ContentProviderOperation
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.Data
import helpers.DataRowHelper
import labels.EventLabels
import labels.Label
import java.util.Objects

/**
 * Contact event with a month, a day and an optional year.
 */
data class ContactEvent(
    val year: Int?,
    val month: Int,
    val day: Int,
    val label: Label,
    val metadata: ContactMetadata?,
) {
    // Metadata is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ContactEvent) {
            return false
        }
        return year == other.year && month == other.month && day == other.day && label == other.label
    }

    override fun hashCode(): Int {
        return Objects.hash(year, month, day, label)
    }

    override fun toString(): String {
        return "Event(" +
            "year=$year, " +
            "month=$month, " +
            "day=$day, " +
            "label=$label, " +
            "metadata=$metadata" +
            ")"
    }

    // Without a year the date is written as --MM-dd.
    fun formatDate(): String {
        // Fields are zero-padded: year 1990, month 3, day 7 gives 1990-03-07, and with year null
        // the same date gives --03-07. Values are not range-checked, so month 13 is written as 13.
        if (year != null) {
            return String.format("%04d-%02d-%02d", year, month, day)
        }
        return String.format("--%02d-%02d", month, day)
    }

    companion object {
        /**
         * The row attaches to rawContactId when set, otherwise to the id returned by the batch
         * operation at rawContactRefIndex; the label converted by EventLabels is added after the
         * date.
         */
        @JvmStatic
        fun toInsertOperation(
            event: ContactEvent,
            rawContactId: Long? = null,
            rawContactRefIndex: Int = 0,
            isYieldAllowed: Boolean = false,
        ): ContentProviderOperation {
            val labelValues = EventLabels.labelFor(
                event.label.type,
                event.label.value,
            )
            val builder = ContentProviderOperation.newInsert(Data.CONTENT_URI)
            if (rawContactId != null) {
                builder.withValue(Data.RAW_CONTACT_ID, rawContactId)
            } else {
                builder.withValueBackReference(Data.RAW_CONTACT_ID, rawContactRefIndex)
            }
            if (isYieldAllowed) {
                builder.withYieldAllowed(true)
            }
            builder.withValue(Data.MIMETYPE, CommonDataKinds.Event.CONTENT_ITEM_TYPE)
            builder.withValue(CommonDataKinds.Event.START_DATE, event.formatDate())
            DataRowHelper.addLabel(builder, labelValues)
            return builder.build()
        }
    }
}
