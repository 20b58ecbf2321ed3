/* Names of android.graphics.ImageFormat values, for logs. */
package app.format

import android.graphics.ImageFormat

/** The ImageFormat constant's name, or UNKNOWN with the number for any other format. */
fun imageFormatToName(format: Int): String = when (format) {
    ImageFormat.JPEG -> "JPEG"
    ImageFormat.YUV_420_888 -> "YUV_420_888"
    ImageFormat.NV21 -> "NV21"
    ImageFormat.PRIVATE -> "PRIVATE"
    ImageFormat.RAW_SENSOR -> "RAW_SENSOR"
    ImageFormat.DEPTH16 -> "DEPTH16"
    else -> "UNKNOWN($format)"
}
