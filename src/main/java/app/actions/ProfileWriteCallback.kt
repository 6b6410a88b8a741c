package app.actions

import androidx.sqlite.SQLiteConnection
import app.galvivio.VehicleProfileDao_Impl
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile

/** R8-merged Room insert; kind 2 (the one ProfileCallback runs) stores the truck profiles through the DAO's insert adapter. */
class ProfileWriteCallback(@JvmField val kind: Int, @JvmField val dao: Any?, @JvmField val profiles: Any?) : (SQLiteConnection) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(_connection: SQLiteConnection) {
        (dao as VehicleProfileDao_Impl).truckInsertAdapter.insert(_connection, profiles as Array<TruckVehicleProfile>)
    }
}
