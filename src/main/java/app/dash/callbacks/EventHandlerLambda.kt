/*
 * Handles single-argument events chosen by kind, casting target and p1 to the types each branch
 * expects. It returns Unit, except for kinds 6, 7 and 8, which return whatever handleSessionEvent,
 * processList or queryRows yields. Most branches act directly on target, while kinds 0 and 4 wrap
 * it in a job and hand it to runInContext on the main or default dispatcher. Kinds 0 to 10 each
 * have a branch, and any other kind writes p1 as the username in an EditUsernameViewModel state.
 */
package app.dash.callbacks

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import com.polidea.rxandroidble2.RxBleConnection as DeviceSession
import car.maprenderer.CarMapLibreMapRenderer
import app.car.screens.CarMapScreen
import app.coroutines.CoroutineLauncher.launch as runInContext
import app.dialogs5.EditUsernameViewModel
import app.featureflags.FeatureFlagsImpl
import app.dispatch3.CysaVikOverlay
import app.dispatch3.UpdateTracesOnMapJob
import app.roadinfo.RoadInfoService
import settings.general.SettingsHomeViewModel
import kotlinx.coroutines.Dispatchers
import nl.talririx.features.bledevices.models.data.TalririxOne
import nl.talririx.features.dash.onboarding.DashOnboardingActivity
import nl.talririx.fmcore.models.data.location.RoadInfoResult
import nl.talririx.fmcore.models.eventbuses.NotificationEvent
import nl.talririx.fmcore.models.eventbuses.NotificationType
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.lba.task.LBATask
import nl.talririx.parking.data.database.session.dao.NorsavexSessionDao_Impl
import nl.talririx.services.car.util.showAlertForBaseReport
import nl.talririx.views.nightmode.NightmodeCardView

class EventHandlerLambda(
    val target: Any,
    val kind: Int,
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                val loadData = p1 as Boolean
                val viewModel = (target as DashOnboardingActivity).viewModel
                val update = OnboardingStateUpdate(viewModel, loadData, null)
                // The update is dispatched with Dispatchers.Main, so the view model is changed on
                // the main thread.
                runInContext(Dispatchers.Main, update)
                return Unit
            }

            1 -> {
                (target as RoadInfoService).updateFromWebservice(p1 as RoadInfoResult)
                return Unit
            }

            2 -> {
                (target as NightmodeCardView).updateBackgroundColor(p1 as Boolean)
                return Unit
            }

            3 -> {
                (target as CarMapLibreMapRenderer).let { renderer ->
                    renderer.speedLimit = p1 as Int
                    renderer.updateInsets()
                }
                return Unit
            }

            4 -> {
                val job = UpdateTracesOnMapJob(target as CysaVikOverlay, null)
                // The trace update job is dispatched with Dispatchers.Default rather than run on
                // the calling thread.
                runInContext(Dispatchers.Default, job)
                return Unit
            }

            5 -> {
                // The event may be null; a null event, or the flag being off, shows nothing.
                val notificationEvent = p1 as NotificationEvent?
                if (FeatureFlagsImpl.isFlagA) {
                    // For an ALERTED event the removed argument below always evaluates to false,
                    // since the type is ALERTED.
                    if (notificationEvent?.notificationType == NotificationType.ALERTED) {
                        val alertedEvent = notificationEvent
                        showAlertForBaseReport(
                            (target as CarMapScreen).carContext,
                            alertedEvent.report,
                            alertedEvent.notificationType == NotificationType.REMOVED,
                        )
                    } else if (notificationEvent?.report?.isAvgSpeedCheck == true &&
                        notificationEvent.notificationType == NotificationType.REMOVED
                    ) {
                        // Reached only for a REMOVED event whose report is an average speed check,
                        // so the removed argument passed below is true. REMOVED events for other
                        // reports, and every other type, show nothing.
                        val removedEvent = notificationEvent
                        showAlertForBaseReport(
                            (target as CarMapScreen).carContext,
                            removedEvent.report,
                            removedEvent.notificationType == NotificationType.REMOVED,
                        )
                    }
                }
                return Unit
            }

            6 -> {
                return TalririxOne.handleSessionEvent(target as TalririxOne, p1 as DeviceSession.RxBleConnectionState)
            }

            7 -> return LBATask.processList(target as LBATask, p1 as List<*>)
            8 -> return NorsavexSessionDao_Impl.queryRows(
                target as RoomRawQuery,
                p1 as SQLiteConnection,
            )
            9 -> {
                (target as SettingsHomeViewModel).setBannerVisible(p1 as Boolean)
                return Unit
            }

            10 -> {
                val permissionGranted = p1 as Boolean
                val activity = target as MainActivity
                // When permission was refused, the app's own details page in system settings is
                // opened, using a URI such as "package:com.example.app" built from packageName.
                if (!permissionGranted) {
                    activity.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + activity.packageName),
                        ),
                    )
                }
                // The sheet is hidden whether or not permission was granted.
                activity.permissionsViewModel.value.hide()
                return Unit
            }

            else -> {
                val viewModel = target as EditUsernameViewModel
                // copy keeps every other field of the state and replaces only username.
                viewModel.state.value = viewModel.state.value.copy(username = p1 as String)
                return Unit
            }
        }
    }
}
