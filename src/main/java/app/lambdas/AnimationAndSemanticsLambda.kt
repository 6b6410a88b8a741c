package app.lambdas

/**
 * Small list and control lambdas merged into one class, selected by [kind]: 6 is the content type
 * of the toll history list's rows (ListLambda: every row is one history item); 3 is the
 * country-border preview's switch callback, which does nothing in that disabled preview. Its
 * argument and result types are those its caller expects.
 */
@Suppress("UNCHECKED_CAST")
class AnimationAndSemanticsLambda<T, R>(private val kind: Int) : (T) -> R {
    override fun invoke(item: T): R = when (kind) {
        6 -> NORSAVEX_HISTORY_ITEM
        else -> Unit
    } as R

    private companion object {
        const val NORSAVEX_HISTORY_ITEM = "norsavexHistoryItem"
    }
}
