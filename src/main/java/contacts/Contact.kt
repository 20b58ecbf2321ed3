/*
 * A contact as the contacts reader returns it: its id, display name and data rows by kind. The
 * reader fills emails, addresses and events; the other kinds stay empty lists.
 */
package contacts

import app.contacts.ContactEvent
import app.contacts.EmailAddress
import app.contacts.PostalAddress

data class Contact(
    @JvmField val id: String,
    @JvmField val displayName: String?,
    @JvmField val emails: List<EmailAddress>,
    @JvmField val addresses: List<PostalAddress>,
    @JvmField val events: List<ContactEvent>,
    @JvmField val phones: List<Any> = emptyList(),
    @JvmField val organizations: List<Any> = emptyList(),
    @JvmField val websites: List<Any> = emptyList(),
    @JvmField val socialMedias: List<Any> = emptyList(),
    @JvmField val relations: List<Any> = emptyList(),
    @JvmField val notes: List<Any> = emptyList(),
)
