/*
 * The objects RecorderTask's first kinds work on: a recorder context whose owner holds the entry
 * state, the entry's view with its options registry, a task that gives an entry's options and id,
 * and a sink writing bytes to a stream.
 */
package app.dispatch

import java.io.OutputStream

class RecorderContext(@JvmField val owner: Owner) {
    /** Holds the current state, an EntryState while an entry is shown. */
    class Owner(@JvmField var state: Any?)
}

class EntryState(@JvmField val view: EntryView) {
    @JvmField
    var name: String? = null
}

class EntryView(@JvmField val registry: OptionsRegistry) {
    /** Set when the options changed since the view was last drawn. */
    @JvmField
    var dirty = false

    @JvmField
    var refreshCount = 0

    fun refresh() {
        refreshCount++
    }
}

class OptionsRegistry {
    @JvmField
    val store = OptionsStore()
}

class OptionsStore {
    @JvmField
    val optionsById = HashMap<Any?, Any?>()
}

/** An entry's pending expiry: the options it carries, if any, and its id. */
interface EntryExpiryTask {
    fun options(): Any?

    fun id(): Any?
}

class ByteSink(@JvmField val stream: OutputStream)
