package app.lambdas

import androidx.compose.runtime.MutableState
import nl.talririx.parking.domain.navigation.PaymentMethodManagementDestinations

/**
 * Writes into [state]: index 0 stores the received navigation destination,
 * any other index resets the state to `false` when invoked with an error.
 */
class DestinationStateUpdater<T>(
    private val state: MutableState<T>,
    private val index: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (index) {
            // The cast to T is erased at runtime, so a mismatched T fails only when state.value is
            // read.
            0 -> state.value = value as PaymentMethodManagementDestinations as T
            else -> state.value = false as T
        }
    }
}
