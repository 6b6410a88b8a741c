/*
 * Dispatches a stored action code to one of several UI, location and state actions on a single
 * receiver, acting as a reusable no-argument function object. The receiver and code are fixed at
 * construction. invoke casts the receiver to the type its branch expects, so a receiver of the
 * wrong type throws ClassCastException only at call time. Branch 0 returns the system
 * LocationManager and branch 4 returns an EtaShareHelper instance. Every other branch acts by side
 * effect and returns Unit.
 */
package app.location

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.dialogs5.EditBirthDateViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.eta.EtaShareHelper
import kotlinx.coroutines.launch
import logging2.AppLogger
import nl.talririx.controllers.activities.report.ReportBottomSheetActivity
import nl.talririx.features.talvera.main.trips.tripDetail.TalveRaTripDetailFragment
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.views.ModalRecyclerView
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.fmx.activities.pro.ProThankYouActivity
import nl.talririx.triphistory.domain.model.FMTrip
import app.map.incidents.TestMeisterViewModel
import app.parking.notification.TopNotificationManager
import quaradex.TripDetailViewModel

/**
 * Both fields are set once at construction and never change.
 */
class ActionRunner(@JvmField val target: Any, @JvmField val actionType: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Reads target once so every branch casts the same reference.
        val receiver = target
        // Codes 0 to 9 have their own branch. Any other code clears a MutableState by setting its
        // value to null.
        return when (actionType) {
            // Fetches the system service from the provider's context on every call; the cast
            // throws if the service is not a LocationManager.
            0 -> {
                (receiver as AndroidLocationProvider).context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            }
            // findActivity can return null, in which case nothing is finished and Unit is still
            // returned.
            1 -> {
                (receiver as ModalRecyclerView).findActivity()?.finish()
                Unit
            }
            2 -> {
                val viewModel = (receiver as TalveRaTripDetailFragment).tripDetailViewModel
                // The message joins the view model's tag and the operation name. It goes to the
                // default logger, skipped when none is set, and to Crashlytics.
                val message = viewModel.tag + " " + "removeCurrentTrip()"
                AppLogger.getDefaultLogger()?.info(message)
                // An IllegalStateException from Crashlytics is reported rather than rethrown, so a
                // logging failure never stops the deletion below.
                try {
                    FirebaseCrashlytics.getInstance().log(message)
                } catch (illegalStateException: IllegalStateException) {
                    AppLogger.reportException("Exception logging to firebase crashlytics", illegalStateException)
                }
                val fMTrip = viewModel.currentTrip.value
                // Deletes only when a current trip exists; with none, the branch only logs.
                if (fMTrip != null) {
                    val value = viewModel.trips.value
                    val firstTrip = value?.let { it.firstOrNull() as FMTrip? }
                    viewModel.deleteTrip()
                }
                Unit
            }
            3 -> {
                val mainActivity = receiver as MainActivity
                // Starts the report sheet as a separate activity, using the main activity as
                // context.
                mainActivity.startActivity(Intent(mainActivity, ReportBottomSheetActivity::class.java))
                Unit
            }
            4 -> {
                EtaShareHelper.holder.getInstance((receiver as MainViewModel).context)
            }
            5 -> {
                val viewModel = receiver as TestMeisterViewModel
                // Sends a test incident of one fixed type through the view model.
                viewModel.sendIncidentTest(type = IncidentType.REINDEER_ON_THE_ROAD)
                Unit
            }
            // Calls onDateSelected with null, so its handling of an absent date applies here.
            6 -> {
                (receiver as EditBirthDateViewModel).onDateSelected(null)
                Unit
            }
            // Sets the float state to exactly 1.0f; Compose readers of the state see the new
            // value.
            7 -> {
                (receiver as MutableFloatState).floatValue = 1.0f
                Unit
            }
            8 -> {
                // Asks the system to exempt this package from battery optimisations, naming it
                // with a package: URI built from the receiver's package name.
                // FLAG_ACTIVITY_NEW_TASK is needed because the receiver may be a non-activity
                // context, which cannot start an activity without it.
                val intent = Intent()
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val context = receiver as Context
                intent.data = Uri.parse("package:" + context.packageName)
                context.startActivity(intent)
                // Runs only after the settings screen has been requested, using the same context.
                TopNotificationManager.getInstance(context).handleNotification()
                Unit
            }
            // Closes the thank-you screen.
            9 -> {
                (receiver as ProThankYouActivity).finish()
                Unit
            }
            else -> {
                (receiver as MutableState<Any?>).value = null
                Unit
            }
        }
    }
}
