/*
 * Builds an alert dialog from parkingsTripAdvice. The advice's first name entry is the title, and
 * its first description entry is the message. When both locations are known, the whole-metre
 * distance to originalDestinationLocation comes first in the message. The buttons report the
 * user's choice to listener, so set the properties before calling show().
 */
package parkingdialog

import android.content.Context
import android.location.Location
import androidx.appcompat.app.AlertDialog
import landeto.cits.sdk.core.model.response.parking.tripadvice.ParkingsTripAdvice
import nl.talririx.R

/**
 * Shows an advised parking (its name and description) and offers to route there instead of the
 * original destination.
 */
class ParkingAdviceDialog(private val context: Context) {

    /** What the user chose. */
    interface Listener {
        fun onRouteToParking()
        fun onCancel()
    }

    var parkingsTripAdvice: ParkingsTripAdvice? = null
    var originalDestinationLocation: Location? = null
    var listener: Listener? = null

    fun show() {
        // Without an advice, show() returns and no dialog appears.
        val advice = parkingsTripAdvice ?: return
        val parking = advice.parking
        // The distance is in metres and toInt cuts off the fraction, so 812.7 becomes 812. It is
        // null when either location is missing, and then the message is the description alone.
        val distance = originalDestinationLocation?.let { destination ->
            parking.parsedLocation?.distanceTo(destination)?.toInt()
        }
        val description = parking.description.firstOrNull()?.text.orEmpty()
        AlertDialog.Builder(context)
            .setTitle(parking.name.firstOrNull()?.text ?: context.getString(R.string.parking_advice_title))
            .setMessage(if (distance != null) context.getString(R.string.parking_advice_distance, distance) + "\n" + description else description)
            .setPositiveButton(R.string.parking_advice_route) { _, _ -> listener?.onRouteToParking() }
            .setNegativeButton(R.string.action_close) { _, _ -> listener?.onCancel() }
            .show()
    }
}
