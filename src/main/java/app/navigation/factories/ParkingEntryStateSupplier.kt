/*
 * Supplies, by id, the OutsideZone parking-entry serializer for 0, a new false Compose state for
 * 1, an AvoidReportBus for 3, or a device-motion-status bus for 5. Ids 2, 4 and any other id give
 * Unit.
 */
package app.navigation.factories

import androidx.compose.runtime.mutableStateOf
import nl.talririx.fmcore.models.eventbuses.AvoidReportBus
import nl.talririx.models.eventbuses.createDeviceMotionStatusBus
import nl.talririx.parking.domain.navigation.ParkingEntrySource

class ParkingEntryStateSupplier(private val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            0 -> ParkingEntrySource.OutsideZone.serializer()
            1 -> mutableStateOf(false)
            3 -> AvoidReportBus.create()
            5 -> createDeviceMotionStatusBus()
            else -> Unit
        }
    }
}
