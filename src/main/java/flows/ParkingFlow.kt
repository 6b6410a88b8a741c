package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The legacy parking home's state as a flow: whether a parking session runs and whether the
 * customer has a payment pending (the payment alert).
 */
class ParkingFlow(private val state: StateFlow<State>) : Flow<ParkingFlow.State> by state {
    data class State(val activeSession: Boolean, val paymentAlert: Boolean)
}
