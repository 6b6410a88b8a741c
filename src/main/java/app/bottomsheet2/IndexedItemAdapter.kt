package app.bottomsheet2

class IndexedItemAdapter(
    private val itemContent: (Int, Any?) -> Any?,
    private val items: Array<out Any?>,
) : (Int) -> Any? {

    /**
     * An index outside items throws ArrayIndexOutOfBoundsException before itemContent is called.
     */
    override fun invoke(p1: Int): Any? {
        return itemContent(p1, items[p1])
    }
}
