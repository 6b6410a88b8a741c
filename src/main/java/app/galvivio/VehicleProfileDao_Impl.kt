/*
 * Runs the vehicle-profile queries on the platform SQLite API. Reads pass SQL to select, which
 * walks a Cursor and builds one profile per row with readShared plus a reader for the kind. Live
 * profiles wrap the same reads in invalidation-tracker LiveData, one table each. Writes switch to
 * the IO dispatcher, then insert ContentValues or run UPDATE SQL inside runInTransaction. The
 * findActive methods run on the caller's thread, while the suspend reads and every write move to
 * Dispatchers.IO.
 */
package app.galvivio

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import converters.VehicleDateConverters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleType
import java.util.concurrent.Callable

/**
 * The VehicleProfileDao that VehicleProfileDatabase_Impl hands out: the build runs no Room
 * annotation processor, so the queries of the DAO's annotations are run here by hand. Writes go
 * through the database's transactions so that the live profiles are refreshed.
 */
class VehicleProfileDao_Impl(private val db: RoomDatabase) : VehicleProfileDao {

    /** The database and insert adapters that the replace-profile callbacks (ProfileCallback kind 1) write through. */
    val database: RoomDatabase get() = db
    internal val carInsertAdapter = CarVehicleProfileInsertAdapter()
    /**
     * Binds 23 columns with INSERT OR ABORT, unlike insert below, which replaces a clashing row.
     */
    internal val truckInsertAdapter = TruckVehicleProfileInsertAdapter()
    internal val motorcycleInsertAdapter = MotorcycleVehicleProfileInsertAdapter()

    /**
     * Reruns when CarVehicleProfile changes, and holds null when no row has isTalveRaProfile = 1,
     * because firstOrNull returns null on an empty list.
     */
    override fun liveCarProfiles(): LiveData<CarVehicleProfile> =
        db.invalidationTracker.createLiveData(arrayOf("CarVehicleProfile"), false, Callable { select("SELECT * FROM CarVehicleProfile WHERE isTalveRaProfile = 1 LIMIT 1", ::readCar).firstOrNull() })

    override fun liveTruckProfiles(): LiveData<TruckVehicleProfile> =
        db.invalidationTracker.createLiveData(arrayOf("TruckVehicleProfile"), false, Callable { select("SELECT * FROM TruckVehicleProfile WHERE isTalveRaProfile = 1 LIMIT 1", ::readTruck).firstOrNull() })

    override fun liveMotorcycleProfiles(): LiveData<MotorcycleVehicleProfile> =
        db.invalidationTracker.createLiveData(arrayOf("MotorcycleVehicleProfile"), false, Callable { select("SELECT * FROM MotorcycleVehicleProfile WHERE isTalveRaProfile = 1 LIMIT 1", ::readMotorcycle).firstOrNull() })

    /**
     * Runs on the caller's thread; LIMIT 1 and firstOrNull give one profile or null.
     */
    override fun findActiveProfile(): CarVehicleProfile? =
        select("SELECT * FROM CarVehicleProfile WHERE isDefault = 1 LIMIT 1", ::readCar).firstOrNull()

    override fun findActiveMotorcycleProfile(): MotorcycleVehicleProfile? =
        select("SELECT * FROM MotorcycleVehicleProfile WHERE isDefault = 1 LIMIT 1", ::readMotorcycle).firstOrNull()

    override fun findActiveTruckProfile(): TruckVehicleProfile? =
        select("SELECT * FROM TruckVehicleProfile WHERE isDefault = 1 LIMIT 1", ::readTruck).firstOrNull()

    /**
     * withContext moves the blocking query to the IO dispatcher and resumes with the list, which
     * is empty when the table has no rows.
     */
    override suspend fun loadProfiles(): List<CarVehicleProfile> =
        withContext(Dispatchers.IO) { select("SELECT * FROM CarVehicleProfile", ::readCar) }

    override suspend fun getTruckProfiles(): List<TruckVehicleProfile> =
        withContext(Dispatchers.IO) { select("SELECT * FROM TruckVehicleProfile", ::readTruck) }

    override suspend fun getMotorcycleProfiles(): List<MotorcycleVehicleProfile> =
        withContext(Dispatchers.IO) { select("SELECT * FROM MotorcycleVehicleProfile", ::readMotorcycle) }

    /**
     * Adds the car's own columns to the shared ones that insert builds before the write.
     */
    override suspend fun insertCarProfile(profile: CarVehicleProfile) = insert("CarVehicleProfile", profile) {
        put("hasTrailer", profile.hasTrailer)
        put("trailerWeight", profile.trailerWeight)
    }

    /**
     * truckVehicleType is stored by enum name, which readTruck turns back with valueOf.
     */
    override suspend fun insertTruckProfile(profile: TruckVehicleProfile) = insert("TruckVehicleProfile", profile) {
        put("axles", profile.axles)
        put("euroClass", profile.euroClass)
        put("truckVehicleType", profile.truckVehicleType.name)
        put("hasTrailer", profile.hasTrailer)
    }

    /**
     * Motorcycles have no columns of their own, so the lambda adds nothing.
     */
    override suspend fun insertMotorcycleProfile(profile: MotorcycleVehicleProfile) =
        insert("MotorcycleVehicleProfile", profile) {}

    /**
     * Clears isDefault on every car row; updateActiveProfile calls all three clears before saving
     * the chosen profile.
     */
    override suspend fun clearActiveCarProfiles() = execute("UPDATE CarVehicleProfile SET isDefault = 0")

    override suspend fun clearActiveTruckProfiles() = execute("UPDATE TruckVehicleProfile SET isDefault = 0")

    override suspend fun clearActiveMotorcycleProfiles() = execute("UPDATE MotorcycleVehicleProfile SET isDefault = 0")

    /**
     * Passes no bind arguments, so the SQL must be complete text. use closes the cursor even if
     * read throws, and the list is presized from cursor.count.
     */
    private fun <T> select(sql: String, read: (Cursor) -> T): List<T> =
        db.query(sql, null).use { cursor ->
            val rows = ArrayList<T>(cursor.count)
            // The cursor starts before the first row, so moveToNext reaches each row in turn and
            // returns false after the last.
            while (cursor.moveToNext()) rows.add(read(cursor))
            rows
        }

    private suspend fun execute(sql: String) = withContext(Dispatchers.IO) {
        // execSQL returns nothing, so the number of rows the UPDATE touched is not reported.
        db.runInTransaction(Runnable { db.openHelper.writableDatabase.execSQL(sql) })
    }

    /** INSERT OR REPLACE of the shared columns plus the kind's own; an id of 0 lets SQLite assign one. */
    private suspend fun insert(table: String, profile: BaseVehicleProfile, own: ContentValues.() -> Unit) =
        withContext(Dispatchers.IO) {
            val values = ContentValues().apply {
                // With id 5 the values carry id 5, and CONFLICT_REPLACE overwrites the row with
                // that id.
                if (profile.id != 0) put("id", profile.id)
                // Stored by enum name, while readShared turns the text back with
                // VehicleDateConverters.toVehicleType, so both sides must agree on the spelling.
                put("vehicleType", profile.vehicleType.name)
                // SQLite stores these Booleans as 1 or 0, which readShared reads back with getInt
                // != 0.
                put("isDefault", profile.isDefault)
                put("weight", profile.weight)
                put("height", profile.height)
                put("width", profile.width)
                put("length", profile.length)
                put("visible", profile.visible)
                put("alwaysHasASpeedLimit", profile.alwaysHasASpeedLimit)
                put("make", profile.make)
                put("model", profile.model)
                put("licensePlate", profile.licensePlate)
                put("licensePlateCountry", profile.licensePlateCountry)
                put("odometerValue", profile.odometerValue)
                put("isTalveRaProfile", profile.isTalveRaProfile)
                // Formatted with DATE_FORMAT and read back with parseSimpleDate, so the two must
                // share one pattern.
                put("admissionDate", VehicleDateConverters.DATE_FORMAT.format(profile.admissionDate))
                put("emissionClass", profile.emissionClass)
                put("fuelType", profile.fuelType)
                put("costPerKm", profile.costPerKm)
                own()
            }
            db.runInTransaction(Runnable {
                // Returns the new row id, or -1 when the insert fails.
                val id = db.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_REPLACE, values)
                // Writes the new id back only when the profile had none. A profile with id 0
                // inserted as row 7 gets id 7, so its next save replaces row 7 instead of adding a
                // row.
                if (profile.id == 0 && id > 0) profile.id = id.toInt()
            })
        }

    /**
     * Fills the shared fields in place. Each column index is looked up by name for every row, and
     * a missing column throws; getString gives null for a NULL column.
     */
    private fun readShared(cursor: Cursor, profile: BaseVehicleProfile) {
        with(cursor) {
            profile.id = getInt(getColumnIndexOrThrow("id"))
            profile.vehicleType = VehicleDateConverters.toVehicleType(getString(getColumnIndexOrThrow("vehicleType")))
            profile.isDefault = getInt(getColumnIndexOrThrow("isDefault")) != 0
            profile.weight = getFloat(getColumnIndexOrThrow("weight"))
            profile.height = getFloat(getColumnIndexOrThrow("height"))
            profile.width = getFloat(getColumnIndexOrThrow("width"))
            profile.length = getFloat(getColumnIndexOrThrow("length"))
            profile.visible = getInt(getColumnIndexOrThrow("visible")) != 0
            profile.alwaysHasASpeedLimit = getInt(getColumnIndexOrThrow("alwaysHasASpeedLimit")) != 0
            profile.make = getString(getColumnIndexOrThrow("make"))
            profile.model = getString(getColumnIndexOrThrow("model"))
            profile.licensePlate = getString(getColumnIndexOrThrow("licensePlate"))
            profile.licensePlateCountry = getInt(getColumnIndexOrThrow("licensePlateCountry"))
            profile.odometerValue = getDouble(getColumnIndexOrThrow("odometerValue"))
            profile.isTalveRaProfile = getInt(getColumnIndexOrThrow("isTalveRaProfile")) != 0
            profile.admissionDate = VehicleDateConverters.parseSimpleDate(getString(getColumnIndexOrThrow("admissionDate")))
            profile.emissionClass = getString(getColumnIndexOrThrow("emissionClass"))
            profile.fuelType = getString(getColumnIndexOrThrow("fuelType"))
            profile.costPerKm = getFloat(getColumnIndexOrThrow("costPerKm"))
        }
    }

    /**
     * Shared columns first, then the car's own hasTrailer and trailerWeight.
     */
    private fun readCar(cursor: Cursor) = CarVehicleProfile().also {
        readShared(cursor, it)
        it.hasTrailer = cursor.getInt(cursor.getColumnIndexOrThrow("hasTrailer")) != 0
        it.trailerWeight = cursor.getInt(cursor.getColumnIndexOrThrow("trailerWeight"))
    }

    private fun readTruck(cursor: Cursor) = TruckVehicleProfile().also {
        readShared(cursor, it)
        it.axles = cursor.getInt(cursor.getColumnIndexOrThrow("axles"))
        it.euroClass = cursor.getInt(cursor.getColumnIndexOrThrow("euroClass"))
        // valueOf throws for text that names no TruckVehicleType constant.
        it.truckVehicleType = TruckVehicleType.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("truckVehicleType")))
        it.hasTrailer = cursor.getInt(cursor.getColumnIndexOrThrow("hasTrailer")) != 0
    }

    /**
     * A motorcycle carries only the shared columns.
     */
    private fun readMotorcycle(cursor: Cursor) = MotorcycleVehicleProfile().also { readShared(cursor, it) }
}
