package app.fuel.compose

/** Dp's constructor for compiled Java callers (Java cannot name Dp.constructor-impl): a Dp is its float value. */
object Dp {
    @JvmStatic
    fun constructor_impl(value: Float): Float = value
}
