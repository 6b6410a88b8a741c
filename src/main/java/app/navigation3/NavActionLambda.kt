/*
 * Runs one of five UI actions chosen by an integer and casts the two stored values to the types
 * that action needs. The actions navigate from onboarding, build a settings row, confirm a dialog,
 * deliver a UiState or toggle a saved speed camera.
 */
package app.navigation3

import app.coroutines.CoroutineLauncher

import androidx.navigation.NavHostController
import app.dialogs5.ConfirmationDialogViewModel as ConfirmationDialog
import draneza.DisabledSpeedCamsViewModel
import draneza.UpdateDisabledSpeedCams
import app.ui.callbacks.NAV_OPTIONS_BUILDER
import app.ui2.isSpeedCamSaved
import app.ui2.setSpeedCamSaved
import features.onboarding.OnboardingViewModel
import kotlinx.coroutines.Dispatchers
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.views.settings.SettingsMultiCheckLayout
import nl.talririx.views.settings.SettingsNormalLayout
import smiley.UiState

// Shared action holder; the selector picks which action runs on the two captured values
class NavActionLambda(
    val selector: Int,
    val first: Any?,
    val second: Any?,
) : Function0<Any> {
    override fun invoke(): Any {
        val first = first
        val second = second
        // A value whose runtime type doesn't match its branch throws ClassCastException; any
        // selector other than 0 to 3 takes the speed camera branch.
        return when (selector) {
            0 -> {
                (first as OnboardingViewModel).logOnboarding("onboarding_account_start_mail" to "")
                (second as NavHostController).navigate(
                    OnboardingDestination.Register,
                    NAV_OPTIONS_BUILDER
                )
                Unit
            }
            1 -> {
                val context = (first as SettingsMultiCheckLayout).context
                val key = (second as Map.Entry<*, *>).key as String
                // Only this branch returns something useful, a new SettingsNormalLayout keyed by
                // the map entry; the other branches return Unit.
                SettingsNormalLayout(context, key)
            }
            // A null callback is skipped, but the dialog is hidden either way.
            2 -> {
                (first as ConfirmationDialog.ConfirmationDialogContent).confirmationCallback?.invoke()
                (second as ConfirmationDialog).hideDialog()
                Unit
            }
            3 -> {
                (first as (UiState) -> Unit).invoke(second as UiState)
                Unit
            }
            else -> {
                val cam = second as SpeedCam
                val viewModel = first as DisabledSpeedCamsViewModel
                val application = viewModel.application
                // Flips the saved flag, then persists the change on the IO dispatcher.
                cam.setSpeedCamSaved(application, !cam.isSpeedCamSaved(application))
                CoroutineLauncher.launch(Dispatchers.IO, UpdateDisabledSpeedCams(viewModel))
                Unit
            }
        }
    }
}
