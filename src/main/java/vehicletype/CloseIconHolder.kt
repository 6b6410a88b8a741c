package vehicletype

import nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.VehicleType

/**
 * R8-merged click callback of the vehicle type list, told apart by [kind]: 0 reports the
 * motorcycle's vehicle type to the selection callback ([target]); the click's Boolean is only
 * checked.
 */
class CloseIconHolder(private val target: Any, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                p as Boolean
                (target as (VehicleType) -> Unit).invoke(MotorcycleVehicleProfile().vehicleType)
            }
        }
        return Unit
    }
}
