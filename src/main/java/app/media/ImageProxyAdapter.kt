/*
 * Wraps an android.media.Image as an ImageProxy and reads its format, size and timestamp once, at
 * construction. Closing the proxy closes the image.
 */
package app.media

import android.hardware.HardwareBuffer
import android.media.Image
import android.os.Build
import app.format.imageFormatToName
import kotlin.reflect.KClass

class ImageProxyAdapter(val image: Image) : ImageProxy {

    val format: Int = image.format
    val width: Int = image.width
    val height: Int = image.height
    val timestamp: Long = image.timestamp

    override fun unwrap(type: KClass<*>): Any? {
        return when {
            type == Image::class -> image
            // HardwareBuffer is offered only above API 27. Below that, or for any other type,
            // unwrap returns null.
            Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 && type == HardwareBuffer::class ->
                image.hardwareBuffer
            else -> null
        }
    }

    override fun close() {
        image.close()
    }

    override fun toString(): String {
        return "Image-${imageFormatToName(format)}-w${width}h$height-t$timestamp"
    }
}
