package app.sheets

/**
 * A sheet state's confirm-value callback, selected by [kind]. Kind 8 (the parking onboarding
 * sheet, which rests only Expanded) accepts every value.
 */
class SheetValueCallbacks(private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = true
}
