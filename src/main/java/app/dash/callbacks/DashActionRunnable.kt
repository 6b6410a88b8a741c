/*
 * Runs one of several parameterless actions chosen by kind, casting first and second to the types
 * that action needs. It can finish onboarding after launching a coroutine that marks it completed,
 * open the system text-to-speech settings or show the gender picker, and any other kind runs two
 * callbacks in turn. The casts are unchecked, so a kind paired with arguments of the wrong types
 * throws ClassCastException.
 */
package app.dash.callbacks

import android.content.Context
import android.content.Intent
import app.bottomsheet2.GenderPickerViewModel
import app.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.features.dash.onboarding.DashOnboardingActivity
import nl.talririx.features.dash.onboarding.ParkingFlagSetter

class DashActionRunnable(
    val kind: Int,
    val first: Any,
    val second: Any,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = second as DashOnboardingActivity
                (first as CoroutineScope).launch { ParkingFlagSetter(activity).setCompleted() }
                // launch returns without waiting for setCompleted, so the activity finishes while
                // the flag write still runs in the scope held in first.
                activity.finish()
            }

            1 -> {
                (second as Context).startActivity(
                    Intent("com.android.settings.TTS_SETTINGS").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            }

            2 -> {
                // Closing the picker reloads the profile, so the chosen gender shows.
                val profileViewModel = second as ProfileViewModel
                val onSelect = { profileViewModel.loadProfile() }
                (first as GenderPickerViewModel).let { viewModel ->
                    val uiState = viewModel.uiState
                    uiState.value = uiState.value.copy(GenderPickerViewModel.GenderPickerState.Visible, onSelect)
                }
            }

            else -> {
                (first as Function0<*>).invoke()
                (second as Function0<*>).invoke()
            }
        }
    }
}
