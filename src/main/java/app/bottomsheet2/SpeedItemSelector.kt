package app.bottomsheet2

import java.util.ArrayList

class SpeedItemSelector(
    val presenter: RoutePlanningViewModel,
    val items: ArrayList<String>,
) : Function1<Int, Any?> {

    /**
     * Throws for an index outside items. The result is always null.
     */
    override fun invoke(index: Int): Any? {
        // Only the item lookup and the presenter check remain; nothing is returned
        items[index]
        presenter.javaClass
        return null
    }
}
