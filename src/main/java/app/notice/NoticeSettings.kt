/*
 * One account's notice preferences, as the notice channel's `configure` sets them. They are kept
 * as JSON (toJson / fromJson) by SystemNoticeManager.
 */
package app.notice

import org.json.JSONObject

data class NoticeSettings(
    val accountId: String? = null,
    val messages: Boolean = false,
    val calls: Boolean = false,
    val preview: Boolean = false,
    val lockContent: Boolean = true,
    val messageSound: Boolean = true,
    val callSound: Boolean = true,
    val messageVibrate: Boolean = true,
    val callVibrate: Boolean = true,
    val quietUntil: Long = 0L,
    val callTone: String? = null,
    val resumeCallToneUntil: Long = 0L,
    val callerPreview: Boolean? = null,
) {
    /**
     * The tone a call ringing in the foreground plays, or null for none: calls must be on, with
     * sound or vibration, outside the quiet time and the call tone pause. The tone is the chosen
     * one, else the default of the call's kind ("voice" or "video").
     */
    fun ringtoneFor(args: Map<*, *>, defaults: Map<String, String>, now: Long): String? {
        if (args["ringing"] != true || !calls || !(callSound || callVibrate)) return null
        if (now < quietUntil || now < resumeCallToneUntil) return null
        return callTone ?: defaults[args["callKind"] as? String ?: "voice"] ?: defaults["voice"]
    }

    fun toJson(): String = JSONObject()
        .put("accountId", accountId ?: JSONObject.NULL)
        .put("messages", messages)
        .put("calls", calls)
        .put("preview", preview)
        .put("lockContent", lockContent)
        .put("messageSound", messageSound)
        .put("callSound", callSound)
        .put("messageVibrate", messageVibrate)
        .put("callVibrate", callVibrate)
        .put("quietUntil", quietUntil)
        .put("callTone", callTone ?: JSONObject.NULL)
        .put("resumeCallToneUntil", resumeCallToneUntil)
        .put("callerPreview", callerPreview ?: JSONObject.NULL)
        .toString()

    companion object {
        fun fromJson(text: String): NoticeSettings {
            val json = JSONObject(text)
            return NoticeSettings(
                accountId = if (json.isNull("accountId")) null else json.getString("accountId"),
                messages = json.getBoolean("messages"),
                calls = json.getBoolean("calls"),
                preview = json.getBoolean("preview"),
                lockContent = json.getBoolean("lockContent"),
                messageSound = json.getBoolean("messageSound"),
                callSound = json.getBoolean("callSound"),
                messageVibrate = json.getBoolean("messageVibrate"),
                callVibrate = json.getBoolean("callVibrate"),
                quietUntil = json.getLong("quietUntil"),
                callTone = if (json.isNull("callTone")) null else json.getString("callTone"),
                resumeCallToneUntil = json.getLong("resumeCallToneUntil"),
                callerPreview = if (json.isNull("callerPreview")) null else json.getBoolean("callerPreview"),
            )
        }
    }
}
