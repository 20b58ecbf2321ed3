/*
 * A closable image that can hand out what it wraps: unwrap gives the object of the asked type, or
 * null when it has none.
 */
package app.media

import kotlin.reflect.KClass

interface ImageResource : AutoCloseable {
    fun unwrap(type: KClass<*>): Any?
}
