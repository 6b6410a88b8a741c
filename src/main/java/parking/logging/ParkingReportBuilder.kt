/*
 * Assembles contact details for a parking session from three sources: the phone number provider,
 * the customer email, and the stored session start. It then stamps the current time as the end.
 * The class of the returned value depends on whether a phone number was obtained.
 */
package parking.logging

import app.parking.phone.ParkingPhoneNumberRepository
import nl.talririx.parking.domain.repository.ParkingPreferencesRepository
import nl.talririx.parking.domain.repository.ParkingRepository
import java.text.SimpleDateFormat
import java.util.Date

class ParkingReportBuilder(
    private val preferencesRepository: ParkingPreferencesRepository,
    private val parkingRepository: ParkingRepository,
    private val phoneNumberProvider: ParkingPhoneNumberRepository,
) {

    suspend fun buildSessionInfo(): SessionContactInfo {
        val phoneResult = phoneNumberProvider.fetchPhoneNumber()
        // A failed phone lookup becomes null and selects `WithoutPhoneNumber`, not an exception.
        val phone = phoneResult.getOrNull()

        val email = parkingRepository.getCustomerEmail()

        val storedStartDateTime = preferencesRepository.parkingSessionStartDateTime.read()
        // An empty or whitespace-only stored start is reported as null.
        val startDateTime = storedStartDateTime.takeIf { !it.isBlank() }
        // Uses the device's default time zone, with underscores between year, month, day, hour,
        // minute and second.
        val endTimestamp = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date())
        return if (phone != null) {
            SessionContactInfo.WithPhoneNumber(
                phone,
                email,
                startDateTime,
                endTimestamp
            )
        } else {
            SessionContactInfo.WithoutPhoneNumber(email, startDateTime, endTimestamp)
        }
    }
}
