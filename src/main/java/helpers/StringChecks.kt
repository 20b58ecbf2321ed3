/*
 * True for a string with at least one non-whitespace character.
 */
package helpers

object StringChecks {
    @JvmStatic
    fun hasText(value: String?): Boolean = !value.isNullOrBlank()
}
