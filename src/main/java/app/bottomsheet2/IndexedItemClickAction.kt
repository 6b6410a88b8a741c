package app.bottomsheet2

import app.bottomsheet2.AlertCallback2

class IndexedItemClickAction(
    private val owner: AlertCallback2,
    private val items: ArrayList<String>
) : (Int) -> Unit {
    /**
     * An index outside items throws IndexOutOfBoundsException; otherwise nothing happens.
     */
    override fun invoke(index: Int) {
        // The item is looked up by index but not used any further
        items[index]
    }
}
