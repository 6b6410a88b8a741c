/*
 * Writes one SLF4J info line, tagged [PARKING], when a parking action starts or stops, carrying
 * the session, zone, customer and plate values. @JvmStatic lets Java call these members without
 * INSTANCE, and null arguments print as "null".
 */
package nl.talririx.parking.domain.util

import org.slf4j.LoggerFactory

object ParkingLogBackUtil {
    @JvmStatic
    val logger = LoggerFactory.getLogger("log")
    private const val PARKING = "[PARKING]"

    @JvmStatic
    fun logParkingActionStart(
        sessionId: Int?,
        locationCode: String?,
        customerNumber: String?,
        licensePlateNumber: String?
    ) {
        logger.info("$PARKING Parking action started [session $sessionId] [zone $locationCode] [customer $customerNumber] [licensePlate $licensePlateNumber]")
    }

    @JvmStatic
    fun logParkingActionStop(
        sessionId: Int?,
        locationCode: String?,
        customerNumber: String?,
        licensePlateNumber: String?
    ) {
        logger.info("$PARKING Parking action stopped [session $sessionId] [zone $locationCode] [customer $customerNumber] [licensePlate $licensePlateNumber]")
    }
}
