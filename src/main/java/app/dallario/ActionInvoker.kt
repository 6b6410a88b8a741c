/*
 * Dispatches one callback to one of eight behaviours chosen by kind. Each branch casts target and
 * the argument to the types it expects, so pairing a kind with the wrong target or argument throws
 * ClassCastException. Most branches return Unit, kind 2 returns true, and kind 5 returns whatever
 * onUserLocationUpdated returns. The branches keep no state of their own and write into the
 * target's view model or view.
 */
package app.dallario

import android.location.Location
import androidx.compose.material.ModalBottomSheetValue
import androidx.core.util.Pair
import app.bottomsheet2.SettingsMapStyleViewModel
import app.coroutines.CoroutineLauncher
import app.map2.MapFragment
import app.map2.ReportSelectCoroutine
import app.notification.PreferenceKeys
import nl.talririx.features.bledevices.models.data.two.screen.states.AlertStateScreenModel
import nl.talririx.features.talvera.onboarding.TalveRaOnboardingVehicleInformationFragment
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout
import nl.talririx.fmx.models.data.report.Report
import nl.talririx.views.nightmode.NightmodeRoundedProgressbar
import settings.warnings.WarningsSettingsViewModel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers

class ActionInvoker(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> target.let {
                val pair = p0 as Pair<Long?, Long?>
                // Start of the first picked day
                val start = Calendar.getInstance()
                // A null bound falls back to -1 ms, and the set calls still move it to a day
                // boundary in the default time zone.
                start.timeInMillis = pair.first ?: -1L
                // For example, a first pick at 14:30:15 becomes 00:00:00 of that day, and a last
                // pick at 09:10:00 becomes 23:59:59 of its day, so the range covers both whole
                // days.
                start.set(Calendar.HOUR_OF_DAY, 0)
                start.set(Calendar.MINUTE, 0)
                start.set(Calendar.SECOND, 0)
                // End of the last picked day
                val end = Calendar.getInstance()
                end.timeInMillis = pair.second ?: -1L
                end.set(Calendar.HOUR_OF_DAY, 23)
                end.set(Calendar.MINUTE, 59)
                end.set(Calendar.SECOND, 59)
                (it as TalveRaExportFragment).viewModel.dateRange.value = kotlin.Pair(start, end)
                Unit
            }
            1 -> target.let {
                (it as NightmodeRoundedProgressbar).applyNightmode(p0 as Boolean)
                Unit
            }
            2 -> target.let {
                val value = p0 as ModalBottomSheetValue
                // Only the Hidden state closes the sheet, yet the branch returns true for every
                // value.
                if (value == ModalBottomSheetValue.Hidden) {
                    (it as SettingsMapStyleViewModel).hideSheet()
                }
                true
            }
            3 -> target.let {
                val text = p0 as String
                val viewModel = (it as TalveRaOnboardingVehicleInformationFragment).viewModel
                val length = text.length
                // Updates happen only when the length changes. Clearing the text from one
                // character to none while firstInputLength is 0 sets hasInput to false.
                if (viewModel.secondInputLength != length) {
                    viewModel.secondInputLength = length
                    viewModel.hasInput.value = viewModel.firstInputLength > 0 || length > 0
                }
                Unit
            }
            4 -> target.let {
                (it as NightmodeLinearLayout).updateNightMode(p0 as Boolean)
                Unit
            }
            5 -> target.let {
                AlertStateScreenModel.onUserLocationUpdated(it as AlertStateScreenModel, p0 as Location)
            }
            6 -> target.let {
                val report = p0 as Report?
                val mapFragment = it as MapFragment

                // With no report selected, the map returns to following the user only if firstLoad
                // is set.
                if (report == null) {
                    if (mapFragment.firstLoad) {
                        mapFragment.mapController.followUser()
                    }
                } else {
                    // Records whether the map was following the user before free look, so a later
                    // null report can resume following; a null value counts as false.
                    mapFragment.firstLoad = mapFragment.mainViewModel.isFollowingUser.value == true
                    mapFragment.mapController.freeLook()
                }

                // Runs for null and non-null reports alike, on the main dispatcher, after the
                // camera mode above is set.
                CoroutineLauncher.launch(Dispatchers.Main) { ReportSelectCoroutine(mapFragment, report).run() }
                Unit
            }
            else -> target.let {
                val enabled = p0 as Boolean
                val viewModel = it as WarningsSettingsViewModel
                PreferenceKeys.warningPreference.set(viewModel.application, enabled)
                viewModel.refreshUiState()
                Unit
            }
        }
    }
}
