/* Stand-in for a library's batch handler (not served): handles the buffered items, removing those it took. */
package batching

fun interface BatchHandler {
    fun invoke(buffer: kotlin.collections.ArrayDeque<Any?>)
}
