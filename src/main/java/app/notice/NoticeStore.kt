/*
 * The notices posted so far and the calls cancelled (call id to time), kept as JSON by
 * SystemNoticeManager. Copies are made for each change; cancelled calls are forgotten after a day.
 */
package app.notice

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds posted notices as an ordered list, plus cancelled call ids with their times. Every change
 * returns a new store, so callers must keep the returned value. toJson and fromJson round-trip
 * both parts through the "entries" and "cancelled" fields.
 */
internal data class NoticeStore(
    val entries: List<SystemNoticeEntry> = emptyList(),
    val cancelledCalls: Map<String, Long> = emptyMap(),
) {
    fun find(key: String?): SystemNoticeEntry? = entries.firstOrNull { it.key == key }

    /**
     * Replacing an entry drops any entry with the same key and appends the new one, so list order
     * follows the latest write; for example, keys [a, b] plus a new a give [b, a].
     */
    fun with(entry: SystemNoticeEntry) = copy(entries = entries.filter { it.key != entry.key } + entry)

    fun without(key: String) = copy(entries = entries.filter { it.key != key })

    /** Records the call as cancelled at [now]; its notices count as cancelled too. */
    fun withCancelledCall(now: Long, callId: String) = NoticeStore(
        entries.map { if (it.ref.isCall && it.ref.id == callId) it.withState("cancelled") else it },
        cancelledCalls.filterValues { now - it < 86400000L } + (callId to now),
    )

    fun toJson(): String {
        val list = JSONArray()
        for (entry in entries) {
            list.put(
                JSONObject()
                    .put("key", entry.key)
                    .put("state", entry.state)
                    .put("account", entry.ref.account)
                    .put("id", entry.ref.id)
                    .put("conversation", entry.ref.conversation ?: JSONObject.NULL)
                    .put("expiry", entry.ref.expiry),
            )
        }
        // The map becomes a JSON object of call id to time, which fromJson reads back with
        // getLong.
        return JSONObject().put("entries", list).put("cancelled", JSONObject(cancelledCalls)).toString()
    }

    companion object {
        fun fromJson(text: String): NoticeStore {
            val json = JSONObject(text)
            val list = json.getJSONArray("entries")
            val entries = (0 until list.length()).map {
                val item = list.getJSONObject(it)
                // A null conversation is written as JSON null and read back as null through
                // isNull. The other fields must be present, or getString and getLong throw and the
                // whole store fails to load.
                val ref = SystemNoticeRef(
                    item.getString("account"),
                    item.getString("id"),
                    if (item.isNull("conversation")) null else item.getString("conversation"),
                    item.getLong("expiry"),
                )
                SystemNoticeEntry(ref, item.getString("key"), item.getString("state"))
            }
            val cancelled = json.getJSONObject("cancelled")
            return NoticeStore(entries, cancelled.keys().asSequence().associateWith { cancelled.getLong(it) })
        }
    }
}
