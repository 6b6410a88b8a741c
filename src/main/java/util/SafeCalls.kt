package util

/** Calls block with both values when neither is null; null otherwise. */
fun <T1 : Any, T2 : Any, R> safeLet(first: T1?, second: T2?, block: (T1, T2) -> R): R? =
    if (first != null && second != null) block(first, second) else null

/** safeLet for the callers that name it through SafeCalls. */
object SafeCalls {
    @JvmStatic
    fun <T1 : Any, T2 : Any, R> safeLet(first: T1?, second: T2?, block: (T1, T2) -> R): R? = util.safeLet(first, second, block)
}
