package routesearch

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import nl.talririx.controllers.fragments.route.RouteSearchFragment

/**
 * Two handlers of the route search screen: the return from the app's system settings (the
 * settings dialog need not be shown again), and a night-mode change (the result pins are redrawn).
 */
class RouteSearchEventHandler(private val fragment: RouteSearchFragment) :
    ActivityResultCallback<ActivityResult>, (Boolean) -> Unit {

    override fun onActivityResult(result: ActivityResult) {
        fragment.getRouteViewModel().isSettingsDialogPending = false
    }

    override fun invoke(nightmodeActive: Boolean) {
        if (fragment.isAdded) fragment.markersOverlay.redraw()
    }
}
