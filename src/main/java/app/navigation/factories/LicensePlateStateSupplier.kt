/*
 * Supplies, by id, the license-plate destinations serializer for 0, a new false Compose state for
 * 4, or Unit for any other id.
 */
package app.navigation.factories

import androidx.compose.runtime.mutableStateOf
import nl.talririx.parking.domain.navigation.LicensePlateManagementDestinations

class LicensePlateStateSupplier(private val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            0 -> LicensePlateManagementDestinations.serializer()
            4 -> mutableStateOf(false)
            else -> Unit
        }
    }
}
