package app.contacts

/** Where a contact row came from: its raw contact and account, shown by toString only. */
data class ContactMetadata(val rawContactId: Long?, val accountType: String?)
