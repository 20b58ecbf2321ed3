/*
 * What the handles of one shared frame hold together: the count of open handles (the first handle
 * counts one), the frame they close last, and a finalizer that may be set, which the last close
 * takes once and runs before closing the frame.
 */
package app.media

import kotlinx.atomicfu.atomic

class CountedResource(val resource: AutoCloseable) {
    val references = atomic(1)
    val finalizer = atomic<AutoCloseable?>(null)
}
