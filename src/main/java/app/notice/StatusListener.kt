/* Hears which account the app's notices belong to now (null: none). */
package app.notice

fun interface StatusListener {
    fun onChanged(status: Any?)
}
