/*
 * Routes one-argument callbacks to a branch picked by an integer kind, so a single function type
 * can serve many screens and managers. The constructor binds a receiver and a kind. invoke casts
 * both the receiver and the argument to the types that branch expects, then applies the update:
 * night-mode colors, preference toggles, export results, trip removal, BLE events or navigation.
 * Kinds 7 and 8 return the delegated call's value, and every other kind returns Unit.
 */
package activities

import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import app.config.ConfigLaunchTask as ConfigManager
import app.coroutines.CoroutineLauncher
import settings.advanced.ExtraSettingsViewModel
import app.raltanix.FailureType
import app.raltanix.RequestFailedDialog
import kotlinx.coroutines.Dispatchers
import logging.Logger
import app.map2.MapFragment
import app.menu.MenuViewModel
import nl.talririx.R
import nl.talririx.databinding.ActivityHudBinding
import nl.talririx.databinding.FragmentTalveRaExportTripsBinding
import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent
import nl.talririx.features.bledevices.models.data.two.screen.TalririxTwoScreenManager
import nl.talririx.features.common4411.norsavex.NorsavexActivity
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.managers.ble.BleDeviceUpdater
import nl.talririx.models.enums.ble.BleDeviceEvent
import nl.talririx.parking.domain.navigation.ParkingHistoryDestinations
import nl.talririx.views.TriggerRunnableEditText
import nl.talririx.views.nightmode.NightmodeRadioGroup
import parking.ui.ParkingBottomSheetViewModel
import popup.Popup
import popup.PopupGravity
import app.notification.PreferenceKeys
import quaradex.removeTrips
import quaradex.QuaraDexFragment
import app.dallario.TalveRaExportFragment
import settings.warnings.WarningsSettingsViewModel
import java.util.regex.Pattern

/**
 * A receiver or argument of the wrong type for its kind fails with a ClassCastException at the
 * cast in that branch.
 */
public class CallbackHandler(public val target: Any, public val kind: Int) : (Any?) -> Any? {
    public override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val smsMessage = p0 as String
                val activity = target as NorsavexActivity
                // Extract the six digit code from the received SMS
                val matcher = Pattern.compile("\\d{6}").matcher(smsMessage)
                // find takes the first run of six digits, so "Code 123456 sent" yields 123456, and
                // a seven-digit run such as 1234567 yields its first six digits, 123456.
                val code = if (matcher.find()) {
                    matcher.group()
                } else {
                    ""
                }
                activity.paymentViewModel.verificationCodeFlow.value = code
            }
            1 -> {
                val nightMode = p0 as Boolean
                val editText = target as TriggerRunnableEditText
                // The first color is chosen only when night mode is on and the field opts in
                // through isNightModeAware; otherwise the second color is used.
                editText.setTextColor(if (nightMode && editText.isNightModeAware) -1 else -16777216)
            }
            2 -> {
                // The triple carries the exported Uri, its MIME type and whether the export may be
                // opened; a null result is skipped entirely.
                val exportResult = p0 as Triple<*, *, *>?
                if (exportResult != null) {
                    val fragment = target as TalveRaExportFragment
                    (fragment.binding as FragmentTalveRaExportTripsBinding?)?.exportAction?.stopLoadingAnimation()
                    val opened = exportResult.third as Boolean
                    val uri = exportResult.first as Uri
                    if (opened) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        // The read grant lets whichever app the user picks in the chooser open the
                        // Uri.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(uri, exportResult.second as String?)
                        fragment.startActivity(
                            Intent.createChooser(intent, fragment.getString(R.string.open_file))
                        )
                    } else {
                        // When the export cannot be opened, the written document is deleted before
                        // the failure dialog is shown.
                        DocumentsContract.deleteDocument(
                            fragment.requireContext().applicationContext.contentResolver,
                            uri
                        )
                        val activity = fragment.activity
                        // The dialog needs a host activity, so it is skipped when the fragment is
                        // detached, but the result is still cleared below.
                        if (activity != null) {
                            Popup(
                                activity,
                                RequestFailedDialog(activity, FailureType.EXPORT_FAILED, null, null),
                                PopupGravity.CENTER,
                                8,
                                0
                            ).show()
                        }
                    }
                    // Clearing the result makes the next delivery null, which this branch ignores,
                    // so one export is handled once.
                    fragment.viewModel.exportResult.value = null
                }
            }
            3 -> {
                val nightMode = p0 as Boolean
                val radioGroup = target as NightmodeRadioGroup
                // postInvalidate requests a redraw and may be called from any thread.
                radioGroup.setBackgroundColor(if (nightMode) radioGroup.nightBackgroundColor else radioGroup.dayBackgroundColor)
                radioGroup.postInvalidate()
            }
            4 -> {
                val enabled = p0 as Boolean
                val viewModel = target as ExtraSettingsViewModel
                PreferenceKeys.appUrlDevMode.set(viewModel.application, enabled)
                // The config is downloaded again after the flag is stored, so the download sees
                // the new value.
                ConfigManager.getInstance(viewModel.application).downloadConfig(true)
                val state = viewModel._uiState
                // The EnvironmentChanged event is set through copy before updateUIState runs,
                // keeping the other UI state fields.
                state.value = state.value.copy(event = ExtraSettingsViewModel.UiEvent.EnvironmentChanged)
                viewModel.updateUIState()
            }
            5 -> {
                val fragment = target as QuaraDexFragment
                // selectedCount decides singular versus plural; for example, 3 gives
                // x_trips_removed filled with 3.
                val message = if (fragment.overviewViewModel.selectedCount() == 1) {
                    fragment.getString(R.string.one_trip_removed)
                } else {
                    fragment.getString(R.string.x_trips_removed, fragment.overviewViewModel.selectedCount())
                }
                fragment.snackbar.setText(message)
                fragment.snackbar.show()
                // The flag is reset before removeTrips runs.
                fragment.overviewViewModel.removeDelayPassed = false
                fragment.removeTrips()

                // Refresh the trip list and drop the shown trips from the selection
                val viewModel = fragment.overviewViewModel
                val trips = viewModel.pendingTrips
                viewModel.tripList = (trips.value ?: emptyList()).map { it.second }
                val selectedTrips = viewModel.selectedTrips
                // Only the first tripList.size selected entries are compared. With trips [a, b]
                // and selection [a, b, c], the first two give [a, b], which matches both ways, so
                // allSelected is true.
                val selected = selectedTrips.value?.take(viewModel.tripList.size)
                viewModel.allSelected = selected != null &&
                    selected.containsAll(viewModel.tripList) &&
                    viewModel.tripList.containsAll(selected)
                val shownTrips = (trips.value ?: emptyList()).map { it.second }
                // The shown trips are removed from the selection in place. In the example above
                // this leaves [c].
                selectedTrips.value?.removeAll(shownTrips)
                // Posting the same list instance re-notifies observers, because the in-place
                // removal alone emits nothing.
                selectedTrips.postValue(selectedTrips.value)
            }
            6 -> {
                val nightMode = p0 as Boolean
                (target as NightmodeConstraintLayout).updateBackground(nightMode)
            }
            // Returns the manager's result instead of Unit.
            7 -> return TalririxTwoScreenManager.onButtonEvent(
                target as TalririxTwoScreenManager,
                p0 as TalririxDeviceButtonEvent
            )
            // Returns the updater's result for the progress value instead of Unit.
            8 -> return BleDeviceUpdater.onDfuProgress(target as BleDeviceUpdater, p0 as Int)
            9 -> {
                val event = p0 as BleDeviceEvent
                // Every event except CONNECTED_WOOF refreshes the menu's BLE status.
                if (event != BleDeviceEvent.CONNECTED_WOOF) {
                    (target as MenuViewModel).refreshBleStatus()
                }
            }
            10 -> {
                val fragment = target as MapFragment
                // The route is refreshed only while one is active.
                if (fragment.mainViewModel.activeRoute.value != null) {
                    fragment.refreshRoute()
                }
            }
            11 -> {
                val enabled = p0 as Boolean
                val viewModel = target as WarningsSettingsViewModel
                PreferenceKeys.roadInspector.set(viewModel.application, enabled)
                viewModel.refreshUiState()
            }
            12 -> {
                val detailId = p0 as Int
                Logger.debug("ParkingHistory", "navigating to details $detailId")
                // The Details destination takes the id as a string.
                val details = ParkingHistoryDestinations.Details(detailId.toString())
                (target as NavController).navigate(details)
            }
            13 -> {
                val expanded = p0 as Boolean
                (target as ParkingBottomSheetViewModel).setExpanded(expanded)
            }
            else -> {
                // This branch covers every kind outside 0 to 13; a null argument throws at the
                // non-null assertion.
                val isSpeeding = (p0 as Boolean?)!!
                val activity = target as HUDActivity
                (activity.binding as ActivityHudBinding).smallSpeed.currentSpeed.setTextColor(
                    ContextCompat.getColor(
                        activity,
                        if (isSpeeding) R.color.fm_red else R.color.fm_white
                    )
                )
            }
        }
        return Unit
    }
}
