/*
 * Packs several unrelated no-argument suppliers into one function type. It picks the action by the
 * kind fixed at construction and casts target to the type that kind needs. Results vary: Unit for
 * the side-effect kinds, and a drawable, a map line layer or an incident icon for others. Any kind
 * not listed returns target itself.
 */
package app.car.callbacks

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.callbacks8.StateChangeListener
import app.dispatch3.CysaVikOverlay
import app.map.incidents.TestMeisterViewModel
import car.maprenderer.CarMapLibreMapRenderer
import com.google.android.gms.maps.model.LatLng
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.ReportAvoidanceInfo
import nl.talririx.services.car.BaseCarAppService
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.PropertyFactory

class SupplierLambda(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as BaseCarAppService).carMapRenderer.updateMapLocation(null)
            Unit
        }

        1 -> {
            val carContext = (target as CarMapLibreMapRenderer).carContext
            val icon = carContext.getResources()
                .getDrawable(R.drawable.ic_parking_is_active) as BitmapDrawable
            // Both sides are buttonSize scaled by screen density and truncated to whole pixels.
            // For example, 48 at density 2.0 gives a 96 by 96 bitmap, scaled with filtering on.
            val buttonSize = target.buttonSize.let { it * carContext.resources.displayMetrics.density }.toInt()
            val buttonSize2 = target.buttonSize
                .let { it * carContext.resources.displayMetrics.density }
                .toInt()
            BitmapDrawable(
                carContext.resources,
                Bitmap.createScaledBitmap(icon.bitmap, buttonSize, buttonSize2, true)
            )
        }

        2 -> (target as CysaVikOverlay).let {
            // Builds a layer for the overlay's negative source: red, 75% opaque, with rounded caps
            // and width 2.
            LineLayer(it.negativeLayerId, it.negativeSourceId).withProperties(
                PropertyFactory.lineColor(android.graphics.Color.RED),
                PropertyFactory.lineOpacity(0.75f),
                PropertyFactory.lineCap("round"),
                PropertyFactory.lineWidth(2.0f)
            )
        }

        3 -> (target as Incident).notificationIcon
        4 -> {
            (target as StateChangeListener?)!!.onStateChanged(0, true)
            Unit
        }
        5 -> {
            with(target as TestMeisterViewModel) {
                 // Sends one fixed test incident of type ANIMAL_ON_ROAD with four route points,
                 // the first two of them identical.
                 sendIncidentTest(
                     middlePoint = LatLng(52.238693, 4.975328),
                     endPoint = LatLng(52.339917, 4.756612),
                     type = IncidentType.ANIMAL_ON_ROAD,
                     location = LatLng(52.294908, 4.890554),
                     // sendIncidentTest takes no bearing (280° was given here).
                     avoidanceInfo = ReportAvoidanceInfo(1, 99999999, 13000, 0, ""),
                     routePoints = listOf(
                         LatLng(52.294908, 4.890554),
                         LatLng(52.294908, 4.890554),
                         LatLng(52.295432, 4.888015),
                         LatLng(52.295885, 4.885612)
                     )
                 )
            }
            Unit
        }

        else -> target
    }
}
