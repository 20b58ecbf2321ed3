/*
 * Looks up one chunk of ids through the content resolver and adds those found to ids. Kind 7 reads
 * contacts data rows by _ID, so only rows that still exist are kept.
 */
package lookup

import android.content.ContentResolver
import android.provider.ContactsContract

class IdChunkQuery(
    private val kind: Int,
    private val resolver: ContentResolver,
    private val ids: MutableSet<String>,
) : (Any?) -> Unit {
    override fun invoke(chunk: Any?) {
        val args = (chunk as List<*>).map { it.toString() }.toTypedArray()
        val selection = "${ContactsContract.Data._ID} IN (${args.joinToString(",") { "?" }})"
        resolver.query(ContactsContract.Data.CONTENT_URI, arrayOf(ContactsContract.Data._ID), selection, args, null)?.use { cursor ->
            while (cursor.moveToNext()) ids.add(cursor.getLong(0).toString())
        }
    }
}
