package util

/** The list items' id hashes, in the two-argument form: 31 times [hash] plus the value's hash. */
fun combineHashValue(hash: Int, value: Any?): Int = 31 * hash + value.hashCode()

fun combineHash(hash: Int, value: Any?): Int = 31 * hash + value.hashCode()
