/*
 * Small helpers: conditional list adds, null checks on an array prefix, an int-array comparison, a
 * null-tolerant emptiness test, and range-checked system properties, with getSystemInt narrowing
 * getSystemLong.
 */
@file:JvmName("GeneralUtilsKt")
package app.util

fun <T> MutableList<T>.addIf(condiiton: Boolean, item: T) {
    if(condiiton) {
        add(item)
    }
}
fun requireNonNullElements(count: Int, array: Array<out Any?>) {
    var i = 0
    while (i < count) {
        // Only the first count slots are checked; a count above the array size throws
        // ArrayIndexOutOfBoundsException.
        if (array[i] == null) throw NullPointerException("at index $i")
        i++
    }
}

// Compares every element without stopping at the first difference
internal fun IntArray.contentEquals(other: IntArray): Boolean {
    if (size != other.size) return false
    var result = true
    for (i in this.indices.reversed()) {
        result = result and(this[i] == other[i])
    }
    return result
}

fun Collection<*>?.isNotEmpty(): Boolean {
    // A null receiver gives false.
    return this?.isEmpty() == false
}
internal fun getSystemLong(defaultValue: Long, minValue: Long, maxValue: Long, name: String): Long {
    val property = try {
        System.getProperty(name)
    } catch (e: SecurityException) {
        null
    } ?: return defaultValue
    // A missing or hidden property returns defaultValue without a range check; text that is set
    // but not numeric throws.
    val value = property.toLongOrNull()
       ?: throw IllegalStateException("System property '$name' has unrecognized value '$property'")
    if(value in (minValue..maxValue)) {
        return value
    }
    throw IllegalStateException("System property '$name' should be in range $minValue..$maxValue, but is '$value'")
}

 fun getSystemInt(defaultValue: Int, mask: Int, name: String):  Int {
    // Bit 8 of the mask selects Int.MAX_VALUE as the upper bound
    val max = if ((mask and 8) != 0) Int.MAX_VALUE else 2097150
    // The lower bound is 1, and the result fits in Int because max is at most Int.MAX_VALUE.
    return getSystemLong(defaultValue.toLong(),1,
        max.toLong(), name
        ).toInt()
}
