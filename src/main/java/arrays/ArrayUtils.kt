/*
 * Copies a list of strings into a new array, keeping order.
 */
package arrays

object ArrayUtils {
    fun toStringArray(parts: List<String>): Array<String> = parts.toTypedArray()
}
