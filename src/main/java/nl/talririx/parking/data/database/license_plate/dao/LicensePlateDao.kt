/*
 * Declares the Room reads and writes for the Parking4411LicensePlateDto table. Writes return row
 * ids or counts. Reads come back as Flows that emit again when the table changes, except getById,
 * which answers once with a nullable row. None of the functions suspend, so each one blocks its
 * caller.
 */
package nl.talririx.parking.data.database.license_plate.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow
import nl.talririx.parking.data.model.Parking4411LicensePlateDto

@Dao
interface LicensePlateDao {
    @Insert
    fun insert(licensePlateDto: Parking4411LicensePlateDto): Long

    @Insert
    fun insert(licensePlateDtos: List<Parking4411LicensePlateDto>): List<Long>

    @Update
    fun update(licensePlateDto: Parking4411LicensePlateDto)

    /**
     * Inserts the row, or updates the row whose primary key already exists, and returns -1 for an
     * update instead of a new row id.
     */
    @Upsert
    fun upsert(licensePlateDto: Parking4411LicensePlateDto): Long

    @Upsert
    fun upsert(licensePlateDtos: List<Parking4411LicensePlateDto>): List<Long>

    @Delete
    fun delete(licensePlateDto: Parking4411LicensePlateDto)

    @Query("SELECT * FROM parking4411licenseplatedto")
    fun getAll(): Flow<List<Parking4411LicensePlateDto>>

    @Query("SELECT * FROM parking4411licenseplatedto WHERE name = :name")
    fun getByName(name: String): Flow<List<Parking4411LicensePlateDto>>

    @Query("SELECT * FROM parking4411licenseplatedto WHERE rowId = :rowId")
    fun getByRowId(rowId: Int): Flow<Parking4411LicensePlateDto>

    /**
     * An empty rowIds list matches no row, so the Flow emits an empty list.
     */
    @Query("SELECT * FROM parking4411licenseplatedto WHERE rowId IN (:rowIds)")
    fun getByRowIds(rowIds: List<Long>): Flow<List<Parking4411LicensePlateDto>>

    @Query("SELECT * FROM parking4411licenseplatedto WHERE number = :id AND country = :country")
    fun getById(id: String, country: String): Parking4411LicensePlateDto?

    @Query("SELECT * FROM parking4411licenseplatedto WHERE number = :id AND country = :country")
    fun getByIdFlow(id: String, country: String): Flow<Parking4411LicensePlateDto>

    @Query("DELETE FROM parking4411licenseplatedto")
    fun deleteAll()

    /**
     * There is no country filter, so this deletes the number's rows in every country and returns
     * how many were removed.
     */
    @Query("DELETE FROM parking4411licenseplatedto WHERE number = :licensePlate")
    fun deleteByLicensePlateNumber(licensePlate: String): Int
}
