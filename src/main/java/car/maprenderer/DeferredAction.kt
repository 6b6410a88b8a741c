/*
 * Wraps a target object and a selector index in a zero-argument function whose invoke runs the
 * action the index picks. Each branch casts target to the one type it expects, so pairing an index
 * with the wrong kind of object throws ClassCastException. Branches that only cause side effects
 * return Unit; the others return the value they build.
 */
package car.maprenderer

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.bottomsheet2.BottomSheetViewModel
import com.google.android.gms.maps.model.LatLng
import app.map.incidents.TestMeisterViewModel
import kotlinx.coroutines.launch
import app.map2.MapFragment
import app.menu.MenuViewModel
import nl.talririx.features.bledevices.views.activities.DeviceActivity
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.models.listitems.empty.EmptyListItem
import nl.talririx.parking.domain.navigation.ParkingDestinations
import nl.talririx.parking.domain.navigation.ParkingSubDestinations
import nl.talririx.views.reportsahead.ReportsAheadView
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory.lineCap
import org.maplibre.android.style.layers.PropertyFactory.lineColor
import org.maplibre.android.style.layers.PropertyFactory.lineOpacity
import org.maplibre.android.style.layers.PropertyFactory.lineWidth
import app.dispatch3.CysaVikOverlay
import app.util.dpToPxInt
import app.util.navigateToRoute

class DeferredAction(
    private val target: Any,
    private val index: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (index) {
            0 -> {
                // Scales the parking icon bitmap to a square of buttonSize times screen density,
                // e.g. 48 at density 2.0 gives 96 by 96 pixels, with filtering on.
                val container = target as CarMapLibreMapRenderer
                BitmapDrawable(
                    container.carContext.resources,
                    Bitmap.createScaledBitmap(
                        (container.carContext.resources.getDrawable(nl.talririx.R.drawable.ic_parking_in_area) as BitmapDrawable).bitmap,
                        (container.buttonSize * container.carContext.resources.displayMetrics.density).toInt(),
                        (container.buttonSize * container.carContext.resources.displayMetrics.density).toInt(),
                        true
                    )
                )
            }

            1 -> {
                val overlay = target as CysaVikOverlay
                // Green line at 75% opacity, width 4 with round caps, drawn from the overlay's
                // positive source into its positive layer id.
                LineLayer(overlay.positiveLayerId, overlay.positiveSourceId).withProperties(
                    lineColor(Color.GREEN),
                    lineOpacity(0.75f),
                    lineCap(Property.LINE_CAP_ROUND),
                    lineWidth(4f)
                )
            }

            2 -> {
                val view = target as ReportsAheadView
                // getDimension returns pixels as a Float and toInt truncates, e.g. 180.6 becomes
                // 180.
                view.resources.getDimension(
                    nl.talririx.R.dimen.reports_ahead_view_width
                ).toInt()
            }

            3 -> {
                val incident = target as Incident
                incident.iconSymbol
            }

            4 -> {
                val activity = target as MainActivity

                // Expects the permissions view model to hold a BottomSheetViewModel at this point;
                // that sheet is hidden.
                val bottomSheetAfterRequestingPermissions =
                    activity.permissionsViewModel.value as BottomSheetViewModel
                bottomSheetAfterRequestingPermissions.hide()
                Unit
            }

            5 -> {
                val mainViewModel = target as MainViewModel
                // Spacer height in pixels is the bottom padding (0 when null) plus the bottom bar
                // height plus 16 dp, e.g. 40 + 56 + 32 at density 2.0 gives 128.
                EmptyListItem(
                    (
                        mainViewModel.bottomPadding.value
                            ?: 0
                    ).toFloat()
                        .plus(mainViewModel.bottomBar().height())
                        .plus(16.dpToPxInt().toFloat())
                        .toInt()
                )
            }

            6 -> {
                val viewModel = target as TestMeisterViewModel
                // Uses the first two entries of the speed-camera route as the two points, so the
                // route needs at least two entries, each a Google Maps LatLng.
                viewModel.runTrafficControlTest(
                    viewModel.getSpeedCamRoute()[0] as LatLng,
                    viewModel.getSpeedCamRoute()[1] as LatLng
                )
                Unit
            }

            7 -> {
                val controller = (target as MapFragment).composeNavController
                controller.navigate(ParkingDestinations.PaymentMethodManagement)
                Unit
            }

            8 -> {
                val activity = target as DeviceActivity
                activity.finish()
                Unit
            }

            9 -> {
                val model = target as MenuViewModel
                // Only launches the update in the view model's scope; invoke returns Unit before
                // it completes.
                model.viewModelScope.launch { model.updateNorsavexState() }
                Unit
            }

            else -> {
                // Every index not matched above, including negatives and values over 9, navigates
                // to the activation code verification route.
                val controller = target as NavHostController
                controller.navigateToRoute(
                    ParkingSubDestinations.ActivateVerifyCode
                )
                Unit
            }
        }
    }
}
