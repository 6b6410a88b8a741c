package utils

/**
 * Runs [block] with this and [other] when both are present; does nothing when either is null.
 */
inline fun <T : Any, R : Any> T?.appendToList(other: R?, block: (T, R) -> Unit) {
    if (this != null && other != null) block(this, other)
}
