package app.ui.reports

// Default content type for list items: every item has none.
object NullReturningLambda : (Any?) -> Any? {
    /**
     * Ignores its argument, so every item, null included, shares one type.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
