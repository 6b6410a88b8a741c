package app.vehicles

import androidx.sqlite.SQLiteConnection
import app.galvivio.VehicleProfileDao_Impl
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile

/** R8-merged Room insert; kind 1 (the one ProfileCallback runs) stores the car profiles through the DAO's insert adapter. */
class ProfileInsertCallback(@JvmField val kind: Int, @JvmField val dao: Any?, @JvmField val profiles: Any?) : (SQLiteConnection) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(_connection: SQLiteConnection) {
        (dao as VehicleProfileDao_Impl).carInsertAdapter.insert(_connection, profiles as Array<CarVehicleProfile>)
    }
}
