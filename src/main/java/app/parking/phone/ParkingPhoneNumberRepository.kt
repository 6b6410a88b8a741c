package app.parking.phone

/**
 * The phone number of the parking account: the stored one, else the one the server holds.
 */
interface ParkingPhoneNumberRepository {
    suspend fun fetchPhoneNumber(): Result<String>
}
