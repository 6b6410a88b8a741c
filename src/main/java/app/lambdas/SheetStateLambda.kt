package app.lambdas

/**
 * The confirm-value-change callback of the payment-method sheet's state, picked by [kind]. Kind 0,
 * the one PaymentMethodBottomSheet creates, accepts every value, as the licence-plate management
 * sheet's state does.
 */
class SheetStateLambda(private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean = when (kind) {
        else -> true
    }
}
