/*
 * Describes a system notice that is a call invite when no conversation is set and a chat message
 * otherwise. Its allowed actions, key-value payload and tag all follow from that split.
 */
package app.notice

data class SystemNoticeRef(
    val account: String,
    val id: String,
    val conversation: String?,
    val expiry: Long
) {
    val isCall: Boolean get() = conversation == null

    /**
     * Messages never expire. A call with expiry 1000 is already inactive at now 1000, because the
     * comparison is strict.
     */
    fun isActiveAt(now: Long): Boolean = !isCall || expiry > now
    fun isActionAllowed(action: String): Boolean = action in if (isCall) CALL_ACTIONS else MESSAGE_ACTIONS

    val payload: Map<String, String>
        get() = if (isCall) linkedMapOf(
            "type" to "call.invite",
            "recipientId" to account,
            "callId" to id,
            "expiresAt" to expiry.toString()
        ) else linkedMapOf(
            "type" to "chat.message",
            "recipientId" to account,
            "conversationId" to conversation!!,
            "messageId" to id
        )

    val tag: String
        get() = "conecta.system.${if (isCall) "call" else "message"}.$id"

    companion object {
        val CALL_ACTIONS = setOf("open", "accept", "decline")
        val MESSAGE_ACTIONS = setOf("open", "reply", "read", "mute")
    }
}
