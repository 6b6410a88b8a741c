package app.model.fuel

import android.location.Location
import app.model.levels.FuelStationService
import app.model.levels.FuelType
import app.model.levels.ReliabilityLevel
import nl.talririx.fmcore.models.data.opening_hour.OpeningHour

/** A fuel station of the fuel map with its services, prices and opening hours (day 1 to 7). */
data class FuelStation(
    val id: Int,
    val location: Location,
    val name: String,
    val address: String,
    val country: String,
    val services: List<FuelStationService>,
    val prices: List<FuelPrice>,
    val openingHours: List<OpeningHour>,
    val brand: String? = null,
) {
    /** The station's key in lazy lists (TripDetailCallback's station items): its id. */
    val key: Int get() = id
}

/** The price of one fuel in cents of [currency]; null when the station gives none. */
data class FuelPrice(
    val fuelType: FuelType,
    val currency: String,
    val price: Long?,
    val reliability: ReliabilityLevel,
)
