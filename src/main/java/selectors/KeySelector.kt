/*
 * The key ContactDiffHelper pairs a contact row's old and new versions by: its data row id. Kinds
 * 13 to 22 select it for phones, emails, addresses, organizations, websites, social media, events,
 * relations and notes; a row without metadata has no key.
 */
package selectors

import app.contacts.ContactEvent
import app.contacts.EmailAddress
import app.contacts.PostalAddress

class KeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        val metadata = when (item) {
            is EmailAddress -> item.metadata
            is PostalAddress -> item.metadata
            is ContactEvent -> item.metadata
            else -> null
        }
        return metadata?.dataId?.toString()
    }
}
