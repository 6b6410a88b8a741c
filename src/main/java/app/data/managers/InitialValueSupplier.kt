/*
 * Maps an integer selector to a freshly built value: an empty network request, a Compose state set
 * to false, or one of two event buses.
 */
package app.data.managers

import android.net.NetworkRequest
import androidx.compose.runtime.mutableStateOf
import nl.talririx.fmcore.models.eventbuses.createEnvironmentalZoneBus
import nl.talririx.models.eventbuses.createBluetoothAdapterStatusBus

internal class InitialValueSupplier(val amount: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when(amount) {
            0 -> NetworkRequest.Builder().build()
            1 -> mutableStateOf(false)
            2 -> createEnvironmentalZoneBus()
            3 -> createBluetoothAdapterStatusBus()
            // Selector 4 yields Unit from the empty block, and any other value yields the Int 5.
            4 -> {}
            else -> {5}
        }
    }
}
