/*
 * Immutable value pairing a call label with an optional thumbnail, compared and hashed on both
 * fields.
 */
package app.notice

import android.graphics.Bitmap

class CallerInfo @JvmOverloads constructor(val label: CallInfo, val thumbnail: Bitmap? = null) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CallerInfo) return false
    if (label != other.label) return false
    if (thumbnail != other.thumbnail) return false

    return true
  }

  override fun hashCode(): Int {
    var result = label.hashCode()
    result = 31 * result + (thumbnail?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Caller(label=$label, thumbnail=$thumbnail)"
  }
}
