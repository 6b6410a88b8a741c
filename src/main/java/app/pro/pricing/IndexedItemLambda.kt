package app.pro.pricing

import app.ui.reports.NullReturningLambda
import java.util.ArrayList

class IndexedItemLambda(
    private val contentType: Function<*>,
    private val items: ArrayList<*>,
    private val kind: Int,
) : Function1<Int, Any?> {
    // Looks up the item at the index; both content type lambdas yield no content type.
    public override fun invoke(index: Int): Any? {
        // Both branches only index into the list and cast. An out-of-range index or a mismatched
        // lambda type throws before null is returned.
        when (kind) {
            0 -> {
                items.get(index)
                contentType as NullLambda
            }
            else -> {
                items.get(index)
                contentType as NullReturningLambda
            }
        }
        return null
    }
}
