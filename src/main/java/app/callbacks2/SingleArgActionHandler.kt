/*
 * Runs a one-argument callback whose branch is picked by action against owner. The branches set
 * content labels, store a verification code, forward a string, style a text field or the status
 * bar for night mode, dismiss a bottom sheet, toggle autostart or a feature flag, select a sound
 * pack, launch destination content or start editing a favourite. Casts happen inside each branch.
 * Branch 4 returns true, and every other branch returns Unit.
 */
package app.callbacks2

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.core.view.WindowInsetsControllerCompat
import app.bottomsheet2.TrafficSignSettingsViewModel
import app.car.callbacks.FeatureFlags
import app.features.shared.Activate4411ViewModel
import app.map.incidents.IncidentCategory
import app.overlays.DestinationOverlay
import app.overlays.ScreenContent
import app.parking.notification.ParkingNotificationManager
import app.elbenia.ElbeNiaDialogViewModel
import app.dialogs6.ConfirmationDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.features.talvera.activation.TalveRaActivateActivity
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout
import nl.talririx.models.enums.SoundPacks
import nl.talririx.models.listitems.destination.FavoriteDestinationItem
import nl.talririx.views.nightmode.NightmodeTextInputLayout

/** Callback whose behaviour on [owner] is selected by [action]. */
class SingleArgActionHandler(val owner: Any?, val action: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (action) {
            // Category X gives the label category_X_content.
            0 -> (p1 as SemanticsPropertyReceiver).contentDescription = "category_" + (owner as IncidentCategory).name + "_content"
            1 -> (owner as Activate4411ViewModel).verificationCodeFlow.value = p1 as String
            2 -> (owner as (String) -> Unit).invoke(p1 as String)
            3 -> (owner as NightmodeTextInputLayout).applyNightmode(p1 as Boolean)
            4 -> {
                // The sheet is dismissed only on Hidden, but true is returned for every sheet
                // value.
                if ((p1 as ModalBottomSheetValue) == ModalBottomSheetValue.Hidden) {
                    (owner as TrafficSignSettingsViewModel).dismiss()
                }
                return true
            }
            // The flag is stored before updateNotificationState runs, so the refresh sees the new
            // value.
            5 -> (owner as ParkingNotificationManager).also { it.autoStartEnabled = p1 as Boolean }.updateNotificationState()
            6 -> (owner as ElbeNiaDialogViewModel).selectElbeNia(p1 as SoundPacks, null)
            7 -> {
                val nightmode = p1 as Boolean
                val activity = owner as TalveRaActivateActivity
                // Day mode asks for dark status-bar icons on the white colour, and night mode asks
                // for light icons on the black colour.
                WindowInsetsControllerCompat(activity.window, activity.findViewById<NightmodeConstraintLayout>(R.id.root)).isAppearanceLightStatusBars = !nightmode
                activity.window?.statusBarColor = if (nightmode) activity.getColor(R.color.nightmodeBlack) else activity.getColor(R.color.nightmodeWhite)
            }
            8 -> {
                val state = owner as MutableState<Boolean>
                state.value = !state.value
                // The flag is written after the flip, so it mirrors the new value.
                FeatureFlags.toggleState = state.value
            }
            // Each call creates a new Main-dispatcher scope, and no reference to it is kept.
            9 -> CoroutineScope(Dispatchers.Main).launch(block = ScreenContent(owner as DestinationOverlay))
            else -> {
                (p1 as ConfirmationDialog).cancel()
                // The dialog is cancelled first, then the item passes itself to its own onEdit
                // callback.
                val item = owner as FavoriteDestinationItem
                item.onEdit.invoke(item)
            }
        }
        return Unit
    }
}
