package routeselect

import android.view.View
import app.route2.TalririxRoute
import databinding.RouteSelectBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.R
import nl.talririx.controllers.fragments.route.RouteSelectFragment

/**
 * Works out the warning for the selected route: a route through an environmental zone gets the
 * warning text and a zone pin where it enters the zone (its marker id kept in overlayHeight, so the
 * next update removes it); any other route hides the warning.
 */
class WarningMessageTask(
    private val route: TalririxRoute?,
    private val binding: RouteSelectBinding,
    private val fragment: RouteSelectFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val zonePoint = route?.gpsPointsInEnvironmentalZone?.firstOrNull()
        withContext(Dispatchers.Main) {
            if (!fragment.isAdded) return@withContext
            if (zonePoint == null) {
                binding.warningMessage.visibility = View.GONE
                fragment.overlayHeight = null
            } else {
                binding.warningMessage.setText(R.string.route_environmental_zone_warning)
                binding.warningMessage.visibility = View.VISIBLE
                fragment.overlayHeight = fragment.simpleOverlay.addMarker("environmental_zone", zonePoint.latitude, zonePoint.longitude, false)
            }
        }
    }
}
