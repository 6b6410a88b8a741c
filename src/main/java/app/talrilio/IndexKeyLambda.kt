package app.talrilio

class IndexKeyLambda(
    private val keyFn: NullKeyLambda,
    private val items: List<FabItem>
) : ((Int) -> Any?) {

    override fun invoke(index: Int): Any? {
        // Reads the item so that an out-of-range index still fails.
        val item = items[index]
        // Reached only for a valid index; the result is always null.
        return null
    }
}
