package nl.talririx.fmcore.models.data.trip

import com.google.android.gms.maps.model.LatLng

/* Transport object for handling trip generation */
data class GenerateTripData(
    val from: String,
    var to: String,
    var fromLocation: LatLng? = null,
    var toLocation: LatLng? = null,
    var resultCode: Int = -1
)
