package nl.talririx.route_guidance.extensions

/**
 * Performs null-safe operations on two objects, executing the provided block when both are non-null.
 *
 * @param T1 The type of the first object.
 * @param T2 The type of the second object.
 * @param R The type of the result returned by the [block].
 * @param p1 The first object to check for null.
 * @param p2 The second object to check for null.
 * @param block The operation to be executed if both objects are non-null. It receives the two non-null objects as parameters.
 * @return The result of the [block] if both objects are non-null, otherwise null.
 */
inline fun <T1, T2, R> safeLet(
    p1: T1?, p2: T2?, block: (T1, T2) -> R,
): R? {
    // The block runs only when both values are non-null. A block that itself returns null gives
    // the same result as a null input, so callers cannot tell the two apart.
    return if (p1 != null && p2 != null) {
        block(p1, p2)
    } else {
        null
    }
}
