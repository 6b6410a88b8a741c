/*
 * Fills a lazy list scope with one entry per item, with no keys and a null content type, and hands
 * each entry's drawing to RowItemContent.
 */
package app.talrilio

class RowItemsLambda(
    private val items: List<FabItem>,
    private val style: FabOption,
    private val expandedState: androidx.compose.runtime.MutableState<FabState>,
) : ((androidx.compose.foundation.lazy.LazyListScope) -> Unit) {
    override fun invoke(lazyListScope: androidx.compose.foundation.lazy.LazyListScope) {
        val itemContent = RowItemContent(items, style, expandedState)
        lazyListScope.items(
            count = items.size,
            key = null,
            contentType = IndexKeyLambda(NullKeyLambda, items),
        ) { index ->
            itemContent(this, index)
        }
    }
}
