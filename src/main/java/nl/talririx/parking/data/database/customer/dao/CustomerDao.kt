/*
 * Declares the Room operations on the customer table. Inserts replace any row whose key clashes.
 * getAll, getByType and getById return Flows that emit again when the table changes, while
 * getByRowId does a single blocking lookup.
 */
package nl.talririx.parking.data.database.customer.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import nl.talririx.parking.domain.model.Parking4411CustomerDto

@Dao
interface CustomerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(customer: Parking4411CustomerDto): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(customers: List<Parking4411CustomerDto>): List<Long>

    @Delete
    fun delete(customer: Parking4411CustomerDto)

    @Query("DELETE FROM parking4411customerdto")
    fun deleteAll()

    /**
     * Keeps only the row whose id equals relevantCustomerId; if no row has that id, the table ends
     * up empty.
     */
    @Query("DELETE FROM parking4411customerdto WHERE id != :relevantCustomerId")
    fun deleteIrrelevantCustomers(relevantCustomerId: Long)

    @Query("SELECT * FROM parking4411customerdto")
    fun getAll(): Flow<List<Parking4411CustomerDto>>

    /**
     * Matches SQLite's built-in rowid, such as the value insert returns, rather than the id
     * column.
     */
    @Query("SELECT * FROM parking4411customerdto WHERE :rowId = rowId")
    fun getByRowId(rowId: Long): Parking4411CustomerDto

    @Query("SELECT * FROM parking4411customerdto WHERE type = :type")
    fun getByType(type: String): Flow<Parking4411CustomerDto>

    @Query("SELECT * FROM parking4411CustomerDto WHERE :id = id")
    fun getById(id: Long): Flow<Parking4411CustomerDto>

}
