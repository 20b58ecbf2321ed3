/*
 * Holds keyed extras in an insertion-ordered map and bases equality, hash and text form on that
 * map alone, so different subclasses with equal maps compare equal.
 */
package app.viewmodel

import java.util.LinkedHashMap

public abstract class CreationExtras {
    @JvmField
    public val map: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    final override fun equals(other: Any?): Boolean {
        if (other is CreationExtras) {
            val otherMap = other.map
            if (map == otherMap) {
                return true
            }
        }
        return false
    }

    final override fun hashCode(): Int {
        return map.hashCode()
    }

    final override fun toString(): String {
        return "CreationExtras(extras=$map)"
    }
}
