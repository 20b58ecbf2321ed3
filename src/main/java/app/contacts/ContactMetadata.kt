package app.contacts

/**
 * Where a contact row came from: its raw contact and account, shown by toString, and its data
 * row, the key ContactDiffHelper pairs a row's old and new versions by.
 */
data class ContactMetadata(val rawContactId: Long?, val accountType: String?, val dataId: Long? = null)
