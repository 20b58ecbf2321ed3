/*
 * Models a contact's email and builds the ContentProviderOperation that inserts it as an email
 * data row. Equality and hash use address, isPrimary and label but not metadata, which only
 * toString shows.
 */
package app.contacts

import android.content.ContentProviderOperation
import android.provider.ContactsContract.CommonDataKinds
import android.provider.ContactsContract.Data
import helpers.DataRowHelper
import labels.EmailLabels
import labels.Label
import java.util.Objects

/**
 * Email address.
 */
data class EmailAddress(
    val address: String,
    val isPrimary: Boolean?,
    val label: Label,
    val metadata: ContactMetadata?,
) {
    // Metadata is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EmailAddress) {
            return false
        }
        return address == other.address && isPrimary == other.isPrimary && label == other.label
    }

    override fun hashCode(): Int {
        return Objects.hash(address, isPrimary, label)
    }

    override fun toString(): String {
        return "Email(" +
            "address=$address, " +
            "isPrimary=$isPrimary, " +
            "label=$label, " +
            "metadata=$metadata" +
            ")"
    }

    companion object {
        /**
         * Links the row to rawContactId when given, else by back reference to the batch operation
         * at rawContactRefIndex. Unlike the postal address, the address is written as is,
         * untrimmed and unchecked, and the primary flag goes to DataRowHelper.addPrimary even when
         * it is null.
         */
        @JvmStatic
        fun toInsertOperation(
            email: EmailAddress,
            rawContactId: Long? = null,
            rawContactRefIndex: Int = 0,
            isYieldAllowed: Boolean = false,
        ): ContentProviderOperation {
            val labelValues = EmailLabels.labelFor(email.label.type, email.label.value)
            val builder = ContentProviderOperation.newInsert(Data.CONTENT_URI)
            if (rawContactId != null) {
                builder.withValue(Data.RAW_CONTACT_ID, rawContactId)
            } else {
                builder.withValueBackReference(Data.RAW_CONTACT_ID, rawContactRefIndex)
            }
            if (isYieldAllowed) {
                builder.withYieldAllowed(true)
            }
            builder.withValue(Data.MIMETYPE, CommonDataKinds.Email.CONTENT_ITEM_TYPE)
            builder.withValue(CommonDataKinds.Email.ADDRESS, email.address)
            DataRowHelper.addLabel(builder, labelValues)
            DataRowHelper.addPrimary(builder, email.isPrimary)
            return builder.build()
        }
    }
}
