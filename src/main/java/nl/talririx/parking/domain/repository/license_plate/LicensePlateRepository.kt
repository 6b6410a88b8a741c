/*
 * Declares the storage contract for license plates. Plain suspend and Flow methods work on the
 * LicensePlate model, while the customer-bound calls return a Result and fetchLicensePlates yields
 * LicensePlateNew. Callers check each Result for failure.
 */
package nl.talririx.parking.domain.repository.license_plate

import kotlinx.coroutines.flow.Flow
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.model.LicensePlateNew

interface LicensePlateRepository {
    suspend fun insertAll(licensePlates: List<LicensePlate>)

    suspend fun updateAll(licensePlates: List<LicensePlate>)

    suspend fun deleteAll()

    fun getAll(): Flow<List<LicensePlate>>

    /**
     * The returned Flow is itself nullable, so callers check it before collecting.
     */
    suspend fun getByName(name: String): Flow<List<LicensePlate>>?

    suspend fun getMostRecentlyUsedCountry(): Flow<Int>

    fun getMostRecentlyUsedLicensePlate(): Flow<LicensePlate?>?

    suspend fun insert(licensePlate: LicensePlate)

    suspend fun update(licensePlate: LicensePlate)

    /**
     * The country is an Int, and both the Flow and its emitted value may be null.
     */
    suspend fun get(licensePlate: String, country: Int): Flow<LicensePlate?>?

    suspend fun fetchLicensePlates(customer: Customer): Result<List<LicensePlateNew>>

    suspend fun addLicensePlate(
        customer: Customer,
        licensePlate: LicensePlate,
        phoneNumber: String
    ): Result<Unit>

    suspend fun deleteLicensePlate(
        customer: Customer,
        licensePlate: String
    ): Result<Unit>

    /**
     * Keyed by a vehicleId string, which LicensePlateNew carries, rather than by a plate model.
     */
    suspend fun licensePlateToggleNorsavex(
        vehicleId: String,
        isEnabled: Boolean
    ): Result<Unit>
}
