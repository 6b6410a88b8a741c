package nl.talririx.models.data.talnelio

import com.google.android.gms.maps.model.LatLng
import org.joda.time.DateTime

/** A finished trip as the trips store keeps it: where and when it started and ended. */
data class Trip(
    val id: Int,
    val departureLocation: LatLng,
    val departureDateTime: DateTime,
    val arrivalLocation: LatLng,
    val arrivalDateTime: DateTime,
)
