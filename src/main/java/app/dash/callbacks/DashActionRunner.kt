/*
 * Runs one of several parameterless actions chosen by kind on a single target, returning a built
 * object for kinds 1, 3, 4 and 10 and Unit otherwise. Kinds 0 to 10 each have a branch, and any
 * other kind dismisses an ElbeNiaDialogViewModel. Kind 5 is the involved one: it flips the ETA
 * sharing flag and notifies the listener. It then starts a share when no token exists, resumes one
 * when a token exists, or reports ABORTED when sharing was turned off, and calls back into the
 * view model on every toggle.
 */
package app.dash.callbacks

import android.content.Context
import android.net.Uri
import org.maplibre.geojson.FeatureCollection
import text.Analytics
import app.callbacks5.MultiActionFunction as TargetCallback
import app.coroutines.CoroutineLauncher.launch as runInContext
import app.valmelix.data.BriviNoDao2 as BriviNoDaoImpl
import app.eta.SendDestinationCoroutine as StartEtaSharingTask
import norsavex.ActionCallback2
import app.dispatch3.BaseMapController
import app.notification.CustomTabsHelper
import app.navigation5.RouteRequestManager as ActiveRouteStore
import app.elbenia.ElbeNiaDialogViewModel
import app.map.incidents.TestMeisterViewModel
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import nl.talririx.features.valmelix.model.BriviNoDatabase_Impl
import nl.talririx.features.dash.onboarding.DashOnboardingActivity
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.lba.service.LBADataService
import nl.talririx.lba.repository.LBAImageRepository
import nl.talririx.models.enums.EtaStatusEnum
import nl.talririx.views.reportsahead.ReportsAheadView
import org.maplibre.android.style.sources.GeoJsonSource

class DashActionRunner(
    val target: Any,
    val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> (target as DashOnboardingActivity).finish()
            // The source id is the controller's layerPrefix followed by "-symbol-left-source", so
            // a prefix "route" gives "route-symbol-left-source", and it starts with no features.
            1 -> return GeoJsonSource(
                (((target as BaseMapController).layerPrefix) + "-symbol-left-source"),
                FeatureCollection.fromFeatures(ArrayList()),
            )
            2 -> (target as ReportsAheadView).postInvalidate()
            3 -> return (target as AvgSpeedCheck).icon
            4 -> return LBAImageRepository.getInstance((target as LBADataService).context)
            5 -> {
                // Toggles ETA sharing: starts, resumes or aborts it
                val viewModel = target as MainViewModel
                val manager = viewModel.etaSharing.value
                // onShared is only passed to the start task below; the resume and abort paths
                // leave it unused.
                val onShared = TargetCallback(viewModel, 10)
                val sharing = !manager.isSharing
                // The new state is stored and reported to onSharingChanged before any branch below
                // runs.
                manager.isSharing = sharing
                manager.onSharingChanged?.invoke(sharing)
                val reporter = manager.statusReporter
                if (manager.isSharing) {
                    val context = manager.context
                    // No shareToken means no share has been created yet, so a new one is started;
                    // with a token the existing share is resumed instead.
                    if (manager.shareToken == null) {
                        Analytics.trackEvent(context, "eta_sharing_started")
                        val activeRoute = ActiveRouteStore.getInstance(context).getActiveRoute()
                        // Without an active route there is no destination, so nothing is sent.
                        if (activeRoute != null) {
                            val name = activeRoute.formatEtaTime()
                            val description = activeRoute.routeName
                            val route = activeRoute.route
                            val endAddress = route.endAddress
                            // The destination is the final point of gpsPath; last() throws
                            // NoSuchElementException if that path is empty.
                            val destination = route.gpsPath.last()
                            val task = StartEtaSharingTask(
                                manager,
                                destination,
                                name,
                                onShared,
                                endAddress,
                                description,
                            )
                            // sendDestinationAndGetLink is run with Dispatchers.Default through
                            // runInContext, off the calling thread.
                            runInContext(Dispatchers.Default) { with(task) { sendDestinationAndGetLink() } }
                        }
                    } else {
                        val properties = HashMap<String, String>()
                        // A resumed share is reported to analytics as the DRIVING state.
                        properties["Sharing state"] = EtaStatusEnum.DRIVING.description
                        Analytics.trackEvent(context, "eta_sharing_changed_sharing_state", properties)
                        val statusStream = reporter.statusStream
                        if (statusStream != null) {
                            statusStream.connect()
                        }
                        // Reading shareToken into a local lets the compiler treat it as non-null
                        // for resumeSharing.
                        val shareToken = manager.shareToken
                        if (shareToken != null) {
                            manager.resumeSharing(shareToken)
                        }
                    }
                } else {
                    // Turning sharing off reports ABORTED only when a share exists; with no token
                    // there is nothing to cancel.
                    val shareId = manager.shareToken
                    if (shareId != null) {
                        reporter.updateStatus(shareId, EtaStatusEnum.ABORTED)
                    }
                }
                // Called on every toggle, after whichever path above was taken.
                viewModel.onEtaSharingToggled()
            }
            // Fixed coordinates and a 90 m radius give a repeatable wrong-way-driver test
            // incident.
            6 -> (target as TestMeisterViewModel).sendIncidentTest(
                middlePoint = LatLng(52.043194, 5.531713),
                endPoint = LatLng(52.042495, 5.550689),
                type = IncidentType.WRONG_WAY_DRIVER,
                location = LatLng(52.042664, 5.544005),
                radius = 90f,
            )
            7 -> {
                val uri = Uri.parse("https://faq.example/hc/nl/sections/14302397461276-DASH")
                val context = target as Context
                CustomTabsHelper.launchOrFallback(context, uri, ActionCallback2(0, context, uri), null)
            }
            // Kinds 8 and 9 behave the same: both call target as a function with no arguments.
            8 -> (target as Function0<*>).invoke()
            9 -> (target as Function0<*>).invoke()
            10 -> return BriviNoDaoImpl(target as BriviNoDatabase_Impl)
            else -> (target as ElbeNiaDialogViewModel).dismiss()
        }
        // Every branch without its own return falls through to here and yields Unit.
        return Unit
    }
}
