/*
 * Models a contact's postal address and turns it into a ContactsContract data row insert. Equality
 * and hash cover every field except metadata, while toString still shows it. toInsertOperation
 * attaches the row either to a known raw contact id or, through a back reference, to the id
 * produced by an earlier operation in the same batch, then writes only the address parts that have
 * text.
 */
package app.contacts

import android.content.ContentProviderOperation
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.provider.ContactsContract.Data
import helpers.DataRowHelper
import helpers.StringChecks
import labels.Label
import labels.PostalLabels
import java.util.Objects

/**
 * Postal address (street, city, etc.).
 */
data class PostalAddress(
    val formatted: String?,
    val label: Label,
    val street: String?,
    val city: String?,
    val state: String?,
    val postalCode: String?,
    val country: String?,
    val poBox: String?,
    val neighborhood: String?,
    val metadata: ContactMetadata?,
) {
    // Metadata is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PostalAddress) {
            return false
        }
        return formatted == other.formatted && label == other.label &&
            street == other.street && city == other.city &&
            state == other.state && postalCode == other.postalCode &&
            country == other.country && poBox == other.poBox &&
            neighborhood == other.neighborhood
    }

    /**
     * Hashes exactly the nine fields equals compares, so equal addresses always hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hash(formatted, label, street, city, state, postalCode, country, poBox, neighborhood)
    }

    /**
     * Prints under the name Address rather than PostalAddress.
     */
    override fun toString(): String {
        return "Address(" +
            "formatted=$formatted, " +
            "label=$label, " +
            "street=$street, " +
            "city=$city, " +
            "state=$state, " +
            "postalCode=$postalCode, " +
            "country=$country, " +
            "poBox=$poBox, " +
            "neighborhood=$neighborhood, " +
            "metadata=$metadata" +
            ")"
    }

    companion object {
        /**
         * A non-null rawContactId wins; otherwise rawContactRefIndex is the batch index of the
         * operation whose resulting id fills RAW_CONTACT_ID, defaulting to 0, the first operation.
         * With isYieldAllowed the row is marked as a point where the batch may yield.
         */
        @JvmStatic
        fun toInsertOperation(
            address: PostalAddress,
            rawContactId: Long? = null,
            rawContactRefIndex: Int = 0,
            isYieldAllowed: Boolean = false,
        ): ContentProviderOperation {
            // The label is converted before the builder exists but written last, by
            // DataRowHelper.addLabel.
            val labelValues = PostalLabels.labelFor(address.label.type, address.label.value)
            val builder = ContentProviderOperation.newInsert(Data.CONTENT_URI)
            if (rawContactId != null) {
                builder.withValue(Data.RAW_CONTACT_ID, rawContactId)
            } else {
                builder.withValueBackReference(Data.RAW_CONTACT_ID, rawContactRefIndex)
            }
            if (isYieldAllowed) {
                builder.withYieldAllowed(true)
            }
            builder.withValue(Data.MIMETYPE, StructuredPostal.CONTENT_ITEM_TYPE)

            // Each part is written only when StringChecks.hasText accepts it, and trimmed first;
            // for example a street of " 12 Main St " is stored as "12 Main St".
            if (StringChecks.hasText(address.formatted)) {
                builder.withValue(StructuredPostal.FORMATTED_ADDRESS, address.formatted?.trim())
            }
            if (StringChecks.hasText(address.street)) {
                builder.withValue(StructuredPostal.STREET, address.street?.trim())
            }
            if (StringChecks.hasText(address.poBox)) {
                builder.withValue(StructuredPostal.POBOX, address.poBox?.trim())
            }
            if (StringChecks.hasText(address.neighborhood)) {
                builder.withValue(StructuredPostal.NEIGHBORHOOD, address.neighborhood?.trim())
            }
            if (StringChecks.hasText(address.city)) {
                builder.withValue(StructuredPostal.CITY, address.city?.trim())
            }
            // The state field lands in the REGION column.
            if (StringChecks.hasText(address.state)) {
                builder.withValue(StructuredPostal.REGION, address.state?.trim())
            }
            if (StringChecks.hasText(address.postalCode)) {
                builder.withValue(StructuredPostal.POSTCODE, address.postalCode?.trim())
            }
            if (StringChecks.hasText(address.country)) {
                builder.withValue(StructuredPostal.COUNTRY, address.country?.trim())
            }

            DataRowHelper.addLabel(builder, labelValues)
            return builder.build()
        }
    }
}
