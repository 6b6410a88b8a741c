/*
 * Declares the Room operations for stored payment method details. insert replaces on conflict, and
 * the per-customer lookup emits null while no row exists. deleteAll is a plain function, so it
 * runs synchronously.
 */
package nl.talririx.parking.data.database.customer.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import nl.talririx.parking.domain.model.Parking4411CustomerPaymentMethodDetails

@Dao
interface PaymentMethodDetailsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(paymentMethodDetails: Parking4411CustomerPaymentMethodDetails)

    @Query("SELECT * FROM parking4411customerpaymentmethoddetails WHERE :customerId = customerId")
    fun getByCustomerId(customerId: Long): Flow<Parking4411CustomerPaymentMethodDetails?>

    @Query("DELETE FROM parking4411customerpaymentmethoddetails")
    fun deleteAll()

}
