/*
 * Runs one of several unrelated zero-argument actions chosen by an integer selector, casting the
 * stored target to the type that case expects. Each selector must be paired with a target of the
 * matching type, or the cast throws ClassCastException. The branch's result is returned, which is
 * Unit for calls that return nothing.
 */
package quaradex

import android.Manifest
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import app.bottomsheet2.AppIconViewModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.cancelChildren
import nl.talririx.R
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory
import text.Analytics

class DispatchingAction(
    private val target: Any?,
    private val selector: Int
) : kotlin.Function0<Any?> {
    /**
     * Selectors 0 to 9 have explicit cases, and any other value falls through to the parking pin
     * overlay branch.
     */
    override operator fun invoke(): Any? = when (selector) {
        0 -> (target as QuaraDexFragment).setupAddTripButton()
        // Reads the notification manager from the flow at call time, so a null or differently
        // typed value fails the cast.
        1 -> ((target as app.flow.combine.AppTopContentViewModel).notificationManagerFlow.value as app.parking.notification.TopNotificationManager).handleNotification()
        2 -> {
            val vm = target as app.bottomsheet2.AppIconViewModel
            // Moves the UI state to Confirming via copy, keeping its other fields, before the
            // analytics event is sent.
            vm._uiState.value = vm._uiState.value.copy(state = AppIconViewModel.AppIconState.Confirming)
            Analytics.trackEvent(vm.application, "appicon_opened")
        }
        3 -> {
            val controller = target as app.dispatch3.AlertedReportsMapController
            // Builds a round-capped, fully opaque border line layer of width 18 whose layer and
            // source ids derive from the controller's prefix, and returns it.
            LineLayer(controller.layerPrefix + "-wdw-line-border-layer", controller.layerPrefix + "-wdw-line-border-source").withProperties(
                PropertyFactory.lineWidth(18f),
                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                PropertyFactory.lineColor(ContextCompat.getColor(controller.context, R.color.fm_red)),
                PropertyFactory.lineOpacity(1f)
            )
        }
        4 -> (target as androidx.activity.compose.ManagedActivityResultLauncher<String?, Boolean?>).launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        5 -> (target as android.content.res.Resources).getDimension(R.dimen.footer_height_without_border)
        6 -> (target as settings.sound.SpeechAndSoundPacksViewModel).refreshSoundState()
        7 -> {
            val vm = target as app.map.incidents.TestMeisterViewModel
            // Runs the speed camera test from the first fixed point to the second.
            val points = arrayListOf(LatLng(52.334066, 4.912816), LatLng(52.344893, 4.905763))
            vm.runSpeedCamTest(points[0], points[1])
        }
        // Wraps the target string in a new Compose mutable state.
        8 -> mutableStateOf<String?>(target as String)
        9 -> (target as app.map2.ParkingBackNavigation).invoke()
        else -> { val overlay = target as overlays.parking.ParkingPinOverlay; overlay.refreshSelection(); overlay.startScope.coroutineContext.cancelChildren(); overlay.callback.notifyChanged() }
    }
}
