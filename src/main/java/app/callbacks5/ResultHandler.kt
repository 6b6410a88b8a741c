/*
 * Dispatches a one-argument callback to one of fifteen unrelated handlers chosen by kind, casting
 * the held target and the incoming argument to the types each branch expects. Most branches
 * forward the argument to a view model, view or service and return Unit. Kind 7 returns a
 * DisposeEffect and kind 9 returns a list read from the database, so what invoke returns depends
 * on the kind. A target or argument of the wrong type throws ClassCastException when invoked.
 */
package app.callbacks5

import features.onboarding.AccountViewModel
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.dash.callbacks.TalveRaTypeChangedContinuation
import app.binding.FooterButtonsBinding
import nl.talririx.databinding.ActivityHudBinding as HudBindingHolder
import solvotix.dialog.InformationDialog
import norsavex.DisposeEffect
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.controllers.activities.fuel.FuelViewModel
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingActivateFragment
import nl.talririx.features.dash.onboarding.DashOnboardingActivity
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.features.talvera.model.TripHistoryDeviceType
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.data.location.RoadInfoResult
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.data.talnelio.PointOfInterest
import nl.talririx.models.enums.BluetoothAdapterStatus
import nl.talririx.models.enums.SoundPacks
import nl.talririx.models.eventbuses.ReportedBus
import nl.talririx.views.nightmode.NightmodeCheckBox
import app.poi.dao.PointOfInterestDaoImpl
import views.reportsahead.ReportsAheadViewController
import app.roadinfo.RoadInfoService
import app.notification.PreferenceKeys
import app.elbenia.ElbeNiaDialogViewModel
import app.elbenia.ElbeNiaDialogViewModel.DownloadStatus
import activities.NorsavexHistoryViewModel
import app.util.setVisibilityState

/**
 * Any kind outside 0 to 13 lands in the final sound-pack download branch.
 */
class ResultHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                (target as NorsavexHistoryViewModel).setLoading(obj as Boolean)
                return Unit
            }
            1 -> {
                val semanticsPropertyReceiver = obj as SemanticsPropertyReceiver
                // Builds a per-row description; a country whose toIndex gives 3 becomes "country
                // item 3".
                semanticsPropertyReceiver.contentDescription = "country item " + (target as Country).toIndex()
                return Unit
            }
            2 -> {
                val it = obj as TripHistoryDeviceType
                val onPermissionCompleteHandler = (target as DashOnboardingActivity).viewModel
                // The continuation runs in the view model's scope, so it is cancelled when that
                // view model is cleared rather than when the activity goes away.
                onPermissionCompleteHandler.viewModelScope.launch { TalveRaTypeChangedContinuation(onPermissionCompleteHandler, it)() }
                return Unit
            }
            3 -> {
                (target as RoadInfoService).updateFromWebservice(obj as RoadInfoResult)
                return Unit
            }
            4 -> {
                (target as NightmodeCheckBox).applyTextColor(obj as Boolean)
                return Unit
            }
            5 -> {
                val booleanValue = obj as Boolean
                val footerButtonsBinding = target as FooterButtonsBinding
                // The caption gets the negated flag while the left button gets the flag itself, so
                // the two always move in opposite directions.
                footerButtonsBinding.captionText.setVisibilityState(!booleanValue, true)
                footerButtonsBinding.leftButton.isEnabled = booleanValue
                return Unit
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val list = obj as List<Nothing>
                ((target as ViewModelLazy<*>).value as FuelViewModel).updateStationList(list)
                return Unit
            }
            7 -> {
                // Unlike most branches, this returns a value that the caller receives as the
                // result.
                return DisposeEffect(target as AccountViewModel, 1)
            }
            8 -> {
                (target as ReportsAheadViewController).onSettingsClick.invoke()
                return Unit
            }
            9 -> {
                val pointOfInterestDaoImpl = target as PointOfInterestDaoImpl
                val connection = obj as SQLiteConnection
                // Reads at most the 50 points of interest with the highest ids, highest id first.
                val statement = connection.prepare("SELECT * FROM pointOfInterest ORDER BY id desc LIMIT 50")
                try {
                    // Column indices are resolved once before the loop, so a missing column throws
                    // before any row is read.
                    val columnIndexOrThrow = getColumnIndexOrThrow(statement, "id")
                    val columnIndexOrThrow2 = getColumnIndexOrThrow(statement, "location")
                    val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "radius")
                    val list = ArrayList<PointOfInterest>()
                    while (statement.step()) {
                        // The id is read as a Long and narrowed to Int; values beyond Int range
                        // keep only their low 32 bits.
                        val i = statement.getLong(columnIndexOrThrow).toInt()
                        val text = statement.getText(columnIndexOrThrow2)
                        // A location string the converter returns null for aborts the whole read
                        // with IllegalStateException instead of skipping that row.
                        val stringToLatLng = pointOfInterestDaoImpl.converter.stringToLatLng(text)
                            ?: throw IllegalStateException("Expected NON-NULL 'com.google.android.gms.maps.model.LatLng', but it was NULL.")
                        val radius = statement.getDouble(columnIndexOrThrow3).toFloat()
                        list.add(PointOfInterest(i, stringToLatLng, radius))
                    }
                    return list
                } finally {
                    statement.close()
                }
            }
            10 -> {
                (target as MainActivity).updateFullscreenState()
                return Unit
            }
            11 -> {
                val destination = obj as Destination
                val mainViewModel = target as MainViewModel
                // The query is posted to LiveData for observers, and the search is also started
                // directly with the same string.
                mainViewModel.searchQuery.postValue(destination.searchString)
                MainViewModel.startSearch(mainViewModel, destination.searchString)
                return Unit
            }
            12 -> {
                val status = obj as BluetoothAdapterStatus
                val talririxDevicePairingActivateFragment = target as TalririxDevicePairingActivateFragment
                val context = talririxDevicePairingActivateFragment.context
                // A fragment that is no longer attached has no context, so the status is ignored.
                if (context == null) {
                    return Unit
                }
                when (status) {
                    // Only ON acts, by hiding the warning and starting a scan for a new device;
                    // every other status changes nothing.
                    BluetoothAdapterStatus.ON -> {
                        talririxDevicePairingActivateFragment.setBluetoothWarningVisible(false)
                        BleDeviceManager.getInstance(context).scanAndConnectNewDevice()
                    }
                    else -> {}
                }
                return Unit
            }
            13 -> {
                val booleanValue2 = obj as Boolean
                // Only a true result acts; false leaves the HUD untouched.
                if (booleanValue2) {
                    val hudActivity = target as HUDActivity
                    hudActivity.viewModel.reportMenuVisible.postValue(false)
                    (hudActivity.binding as HudBindingHolder).root.postDelayed(landeto.cits.sdk.core.manager.HideSystemBarsRunnable(hudActivity, 3), 300L)
                    ReportedBus.busUserReported.post(false)
                }
                return Unit
            }
            else -> {
                val booleanValue3 = obj as Boolean
                val elbeNiaDialogViewModel = target as ElbeNiaDialogViewModel
                if (booleanValue3) {
                    val preferenceValue = PreferenceKeys.soundPacksAvailable
                    val application = elbeNiaDialogViewModel.application
                    // Values are stored as JSON, and a missing key falls back to the JSON of the
                    // default, so both cases are parsed the same way.
                    val string = PreferenceManager.getDefaultSharedPreferences(application)
                        .getString(preferenceValue.key, Gson().toJson(preferenceValue.defaultValue))
                    var arrayList: ArrayList<SoundPacks>
                    try {
                        val parameterized = TypeToken.getParameterized(ArrayList::class.java, SoundPacks::class.java)
                        // Null or malformed JSON both yield an empty list, so a corrupt preference
                        // never stops the success path.
                        arrayList = Gson().fromJson<ArrayList<SoundPacks>>(string, parameterized.type) ?: ArrayList()
                    } catch (e: Exception) {
                        arrayList = ArrayList()
                    }
                    val uiState = elbeNiaDialogViewModel.uiState
                    // The list acts as a set, so repeated successful downloads append the pack
                    // only once.
                    if (!arrayList.contains(uiState.value.elbeNia)) {
                        arrayList.add(uiState.value.elbeNia)
                    }
                    val availableValue = PreferenceKeys.soundPacksAvailable
                    // This preference and the two below are rewritten only when the stored JSON
                    // differs from the new JSON, which skips redundant writes.
                    if (PreferenceManager.getDefaultSharedPreferences(application)
                            .getString(availableValue.key, Gson().toJson(availableValue.defaultValue)) != Gson().toJson(arrayList)) {
                        availableValue.putString(application, Gson().toJson(arrayList))
                    }
                    elbeNiaDialogViewModel.trackDownloadResult(true)
                    val preferenceValue2 = PreferenceKeys.navigationInstructionElbeNia
                    val elbeNia = uiState.value.elbeNia
                    if (PreferenceManager.getDefaultSharedPreferences(application)
                            .getString(preferenceValue2.key, Gson().toJson(preferenceValue2.defaultValue)) != Gson().toJson(elbeNia)) {
                        preferenceValue2.putString(application, Gson().toJson(elbeNia))
                    }
                    val preferenceValue3 = PreferenceKeys.spokenWarningsElbeNia
                    val elbeNia2 = uiState.value.elbeNia
                    if (PreferenceManager.getDefaultSharedPreferences(application)
                            .getString(preferenceValue3.key, Gson().toJson(preferenceValue3.defaultValue)) != Gson().toJson(elbeNia2)) {
                        preferenceValue3.putString(application, Gson().toJson(elbeNia2))
                    }
                    // The state becomes Completed before the countdown starts and the selection
                    // callback runs; a null onElbeNiaSelected means no one is notified.
                    uiState.value = uiState.value.copy(state = DownloadStatus.Completed(5))
                    elbeNiaDialogViewModel.countDownTimer.start()
                    elbeNiaDialogViewModel.onElbeNiaSelected?.invoke()
                } else {
                    // After three failed downloads an error dialog is shown
                    if (++elbeNiaDialogViewModel.countdownSeconds >= 3) {
                        // countdownSeconds counts failures here and is not reset in this branch,
                        // so failures 1 and 2 pass silently, and the third and every later failure
                        // each show the dialog and track another failed result.
                        InformationDialog(elbeNiaDialogViewModel.application, R.string.common_oops, R.string.sound_pack_download_dialog_error).show()
                        elbeNiaDialogViewModel.trackDownloadResult(false)
                    }
                    val appString = elbeNiaDialogViewModel.application.getString(R.string.common_try_again)
                    val uiState = elbeNiaDialogViewModel.uiState
                    // The state always moves to DownloadFailed with the retry label, whether or
                    // not the dialog was shown.
                    uiState.value = uiState.value.copy(state = DownloadStatus.DownloadFailed(appString))
                }
                return Unit
            }
        }
    }
}
