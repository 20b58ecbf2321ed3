/*
 * The contacts channel's calls (TaskDispatcher kind 24 runs them off the main thread). getContacts
 * reads every contact with its email, postal address and event rows from ContactsContract and
 * keeps them as the last read; getChangedFields reads them again, pairs each contact with its
 * version from the last read and answers the names of the fields ContactDiffHelper finds changed.
 * A call that throws is answered with a flutter_contacts_error through DispatchRunnable.
 */
package contacts

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.provider.ContactsContract.Data
import app.contacts.ContactEvent
import app.contacts.ContactMetadata
import app.contacts.EmailAddress
import app.contacts.PostalAddress
import app.pigeon.ContactDiffHelper
import labels.Label
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Reads through the resolver taken from the context at construction. The same resolver is passed
 * to ContactDiffHelper, so both reads and the diff go through one ContentResolver.
 */
class FlutterContactsHandler(context: Context) : m6.a_2() {
    private val resolver: ContentResolver = context.contentResolver

    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** The contacts of the last read, by id. */
    private var lastRead: Map<String, Contact> = emptyMap()

    /**
     * Any method other than the two below is answered notImplemented.
     */
    fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getContacts" -> {
                val contacts = readContacts()
                // The read replaces lastRead, so a later getChangedFields compares against this
                // read.
                lastRead = contacts.associateBy { it.id }
                result.success(contacts.map { toMap(it) })
            }
            "getChangedFields" -> {
                // A missing or null fields argument means all of FIELDS. Repeated names collapse
                // in the set.
                val fields = call.argument<List<String>>("fields")?.toSet() ?: FIELDS
                val contacts = readContacts()
                // Pairs each contact with its version from the last read, old first. Contacts new
                // since that read have no old version and are left out. On a first call lastRead
                // is empty, so no pairs are passed.
                val pairs = contacts.mapNotNull { contact -> lastRead[contact.id]?.let { Pair(it, contact) } }
                val changed = ContactDiffHelper.findChangedContactIds(resolver, pairs, fields)
                // lastRead is replaced only after the diff. Replacing it before would pair each
                // contact with itself.
                lastRead = contacts.associateBy { it.id }
                // Ids are sorted as strings, so "10" comes before "9".
                result.success(changed.map { it.toString() }.sorted())
            }
            else -> result.notImplemented()
        }
    }

    /** Every contact with its email, postal address and event rows, in contact id order. */
    fun readContacts(): List<Contact> {
        // Insertion order plus the query's ORDER BY CONTACT_ID, _ID gives contacts in contact id
        // order, and each contact's rows in data row id order.
        val rows = LinkedHashMap<String, MutableList<Any>>()
        // Set on every row of a contact, so the last row's DISPLAY_NAME is the one kept.
        val names = HashMap<String, String?>()
        // The three MIME types fill the three placeholders of the IN clause.
        val kinds = arrayOf(Email.CONTENT_ITEM_TYPE, StructuredPostal.CONTENT_ITEM_TYPE, Event.CONTENT_ITEM_TYPE)
        // The reads below use positions: 0 _ID, 1 RAW_CONTACT_ID, 2 CONTACT_ID, 3 MIMETYPE, 4
        // DISPLAY_NAME, 5 IS_PRIMARY, 6 account_type, 7 to 16 DATA1 to DATA10. Reordering this
        // array shifts every index.
        val projection = arrayOf(
            Data._ID, Data.RAW_CONTACT_ID, Data.CONTACT_ID, Data.MIMETYPE, Data.DISPLAY_NAME, Data.IS_PRIMARY,
            "account_type", Data.DATA1, Data.DATA2, Data.DATA3, Data.DATA4, Data.DATA5, Data.DATA6,
            Data.DATA7, Data.DATA8, Data.DATA9, Data.DATA10,
        )
        // A null cursor skips the loop and yields an empty list. use closes the cursor even if a
        // row throws.
        resolver.query(Data.CONTENT_URI, projection, "${Data.MIMETYPE} IN (?,?,?)", kinds, "${Data.CONTACT_ID}, ${Data._ID}")?.use { c ->
            while (c.moveToNext()) {
                val contactId = c.getLong(2).toString()
                names[contactId] = c.getString(4)
                // Built from the raw contact id, the account type and the data row's own id, in
                // that order.
                val metadata = ContactMetadata(c.getLong(1), c.getString(6), c.getLong(0))
                // DATA2 is the row's TYPE code and DATA3 its LABEL text, kept as the label's
                // value.
                val label = Label(typeName(c.getString(3), c.getInt(8)), c.getString(9))
                val row: Any = when (c.getString(3)) {
                    // DATA1 is the address. Any nonzero IS_PRIMARY marks it primary.
                    Email.CONTENT_ITEM_TYPE -> EmailAddress(c.getString(7), c.getInt(5) != 0, label, metadata)
                    // Passes DATA1 (formatted), then DATA4 and DATA7 to DATA10 (street, city,
                    // region, postcode, country), then DATA5 and DATA6 (pobox, neighborhood), with
                    // their StructuredPostal meanings.
                    StructuredPostal.CONTENT_ITEM_TYPE -> PostalAddress(
                        c.getString(7), label, c.getString(10), text(c, 13), text(c, 14), text(c, 15), text(c, 16),
                        c.getString(11), c.getString(12), metadata,
                    )
                    else -> eventOf(c.getString(7), label, metadata)
                }
                // Groups the row under its contact, creating the list at the contact's first row.
                rows.getOrPut(contactId) { ArrayList() }.add(row)
            }
        }
        // Only contacts with at least one email, postal or event row appear. filterIsInstance
        // splits each list by kind and keeps row order.
        return rows.map { (id, list) ->
            Contact(
                id, names[id],
                list.filterIsInstance<EmailAddress>(), list.filterIsInstance<PostalAddress>(), list.filterIsInstance<ContactEvent>(),
            )
        }
    }

    private fun text(c: Cursor, index: Int): String? = c.getString(index)

    /** A START_DATE of yyyy-MM-dd, or --MM-dd without a year. */
    private fun eventOf(date: String, label: Label, metadata: ContactMetadata): ContactEvent {
        // "1990-05-17" gives year 1990, month 5, day 17. "--05-17" gives a null year, month 5, day
        // 17. Any other shape throws, ending the whole read.
        val parts = date.removePrefix("--").split("-")
        return if (date.startsWith("--")) ContactEvent(null, parts[0].toInt(), parts[1].toInt(), label, metadata)
        else ContactEvent(parts[0].toInt(), parts[1].toInt(), parts[2].toInt(), label, metadata)
    }

    /**
     * An unmapped code is "custom" when 0, else "other". For example, email TYPE_OTHER (3) gives
     * "other", and event code 0 gives "custom".
     */
    private fun typeName(kind: String, type: Int): String = when (kind) {
        Email.CONTENT_ITEM_TYPE -> mapOf(Email.TYPE_HOME to "home", Email.TYPE_WORK to "work", Email.TYPE_MOBILE to "mobile")
        StructuredPostal.CONTENT_ITEM_TYPE -> mapOf(StructuredPostal.TYPE_HOME to "home", StructuredPostal.TYPE_WORK to "work")
        else -> mapOf(Event.TYPE_BIRTHDAY to "birthday", Event.TYPE_ANNIVERSARY to "anniversary")
    }[type] ?: if (type == 0) "custom" else "other"

    /**
     * Labels are sent as their type name only. Event dates come from formatDate.
     */
    private fun toMap(contact: Contact): Map<String, Any?> = mapOf(
        "id" to contact.id,
        "displayName" to contact.displayName,
        "emails" to contact.emails.map { mapOf("address" to it.address, "label" to it.label.type, "isPrimary" to it.isPrimary) },
        "addresses" to contact.addresses.map {
            mapOf(
                "formatted" to it.formatted, "label" to it.label.type, "street" to it.street, "city" to it.city,
                "state" to it.state, "postalCode" to it.postalCode, "country" to it.country,
            )
        },
        "events" to contact.events.map { mapOf("date" to it.formatDate(), "label" to it.label.type) },
    )

    /**
     * Used by getChangedFields when the call gives no fields.
     */
    companion object {
        /** The fields compared when a call names none. */
        val FIELDS = setOf("phone", "email", "address", "organization", "website", "socialMedia", "event", "relation", "note")
    }
}
