package app.callbacks6

/**
 * The callback a view holds until its owner sets one ([kind] 0: a country list's close callback
 * before the bottom sheet sets it): it does nothing.
 */
class DefaultCallback(private val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
