/*
 * A license plate record with a name, a numeric country and an optional last-used date.
 */
package nl.talririx.parking.domain.model

import java.util.Date

data class LicensePlate(
    val licensePlate: String,
    val name: String,
    val country: Int,
    val lastUsed: Date?
)
