/*
 * What the handles of one shared frame hold together: the count of open handles (the first handle
 * counts one), the frame they close last, and its finalizer, which the last close takes once.
 */
package app.media

import kotlinx.atomicfu.atomic

class CountedResource(val resource: AutoCloseable) {
    val references = atomic(1)
    val finalizer = atomic<AutoCloseable?>(resource)
}
