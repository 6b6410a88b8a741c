/*
 * Click listener whose action depends on kind. Kind 0 hides a DeviceButtonDialog, kind 1 opens the
 * dialer from a WdwAlertActivity with a fixed tel URI, and any other kind toggles a test route on
 * a HUDActivity's view model. The target is cast for the chosen kind, so pairing a kind with the
 * wrong target throws ClassCastException.
 */
package app.ui.autohide

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import app.route.AppRouteService
import nl.talririx.controllers.activities.wdw.WdwAlertActivity
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.managers.test.TestManager
import routeservice.RouteServiceImpl

class WrongWayClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as DeviceButtonDialog).hide()
            1 -> (target as WdwAlertActivity).startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel: 112")))
            else -> {
                // Starts a test route when none is active, otherwise stops it
                val viewModel = (target as HUDActivity).viewModel
                val activeRoute = viewModel.activeRoute
                // A null value in activeRoute counts as no route, and the test route then runs
                // between the two fixed coordinate pairs below.
                if (activeRoute.value == null) {
                    TestManager.driveTestRoute(
                        viewModel.getApplication<Application>(),
                        52.225479,
                        5.252238,
                        52.2403,
                        5.225176,
                    )
                } else {
                    (RouteServiceImpl.getInstance(viewModel.getApplication<Application>()) as AppRouteService)
                        .stopRoute(false)
                    // postValue clears the route asynchronously, so observers see the null on the
                    // main thread later rather than at once.
                    activeRoute.postValue(null)
                }
            }
        }
    }
}
