package app.talrilio

/**
 * Content type function that always returns null.
 */
object NullKeyLambda : ((Int) -> Any?) {
    /**
     * Ignores the index; any Int, including negatives, yields null.
     */
    override fun invoke(index: Int): Any? = null
}
