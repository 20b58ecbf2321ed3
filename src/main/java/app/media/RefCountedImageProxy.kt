/*
 * Gives each user of a shared image its own closable handle. retain makes a new handle and raises
 * the shared count kept in the holder. close lowers that count once per handle, and the last close
 * releases the underlying resource. The atomic flag marks this handle as closed, and after that
 * unwrap yields null.
 */
package app.media

import android.media.Image
import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.updateAndGet
import kotlin.reflect.KClass

class RefCountedImageProxy(val delegate: ImageResource, val holder: CountedResource) : ImageResource {
    val refCount = atomic(false)

    fun retain(): RefCountedImageProxy {
        // Throws IllegalStateException when this handle is closed or the shared count has already
        // reached zero.
        return checkNotNull(refCount.run {
            // A count of zero means the shared resource is already released and is not revived.
            if (value) null else holder.takeIf {
                it.references.updateAndGet { count -> if (count == 0) 0 else count + 1 } != 0
            }?.resource?.let {
                RefCountedImageProxy(delegate, holder)
            }
        })
    }

    override fun unwrap(type: KClass<*>): Any? = when {
        refCount.value -> null

        type == RefCountedImageProxy::class || type == ImageResource::class || type == ImageProxy::class -> this

        type == Image::class -> throw UnsupportedOperationException(
            "Cannot unwrap $this as android.media.Image. " +
            "Use setFinalizerinstead and close all outstanding references."
        )

        else -> delegate.unwrap(type)
    }

    override fun close() {
        // Flipping the flag makes a repeated close do nothing, so one handle never decrements the
        // count twice.
        if (refCount.compareAndSet(false, true)) {
            // The last open reference runs the finalizer, if one is set, and releases the shared
            // resource.
            if (holder.references.decrementAndGet() == 0) {
                holder.finalizer.getAndSet(null)?.close()
                holder.resource.close()
            }
        }
    }

    override fun toString(): String = delegate.toString()
}
