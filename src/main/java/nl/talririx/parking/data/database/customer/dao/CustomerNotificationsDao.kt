/*
 * Declares the Room operations for customer notifications. Both insert overloads replace rows
 * whose key clashes, deleteAll clears every customer's notifications, and getByCustomerId emits a
 * fresh list whenever the table changes.
 */
package nl.talririx.parking.data.database.customer.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import nl.talririx.parking.domain.model.Parking4411CustomerNotifications

@Dao
interface CustomerNotificationsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(notifications: List<Parking4411CustomerNotifications>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(notification: Parking4411CustomerNotifications)

    @Delete
    suspend fun delete(notification: Parking4411CustomerNotifications)

    @Query("DELETE FROM parking4411customernotifications")
    suspend fun deleteAll()

    @Query("SELECT * FROM parking4411CustomerNotifications WHERE :customerId = customerId")
    fun getByCustomerId(customerId: Long): Flow<List<Parking4411CustomerNotifications>>

}
