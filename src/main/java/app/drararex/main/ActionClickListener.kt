/*
 * Routes view clicks to one of several screens. The integer id fixed at construction picks the
 * action and the type the target is cast to. On the trip-details screen a click reads the detour
 * distance, starts the loading animation and hands the first trip to UpdateTripCoroutine on the
 * view model's scope. The other ids dismiss a snackbar, fire a sheet callback or open a support
 * page.
 */
package app.drararex.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import app.binding.ButtonPanelBinding
import app.dialogs6.BatteryWarningDialog
import app.hud.destinations.HudMenuSheet
import quaradex.QuaraDexFragment
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.features.talvera.main.AddTripDetailsActivity

class ActionClickListener(val targetclass: View.OnCreateContextMenuListener, val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // The id and the target's type must match, or the cast throws ClassCastException on click;
        // any id above 2 is treated as a BatteryWarningDialog.
        when (id) {
            0 -> onClick(targetclass as AddTripDetailsActivity)
            1 -> onClick(targetclass as QuaraDexFragment)
            2 -> (targetclass as HudMenuSheet).onArrived.invoke()
            else -> onClick(targetclass as BatteryWarningDialog)
        }
    }

    private fun onClick(act: AddTripDetailsActivity) {
        val detourInput = (act.binding as ButtonPanelBinding).bodySection.inputField
        val inputMethodManager =
            detourInput.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The keyboard is hidden before the loading
        // state shows.
        inputMethodManager?.hideSoftInputFromWindow(detourInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        (act.binding as ButtonPanelBinding).primaryButton.startLoadingAnimation()

        val viewModel = act.viewModel
        val text = (act.binding as ButtonPanelBinding).bodySection.inputField.text
        // Blank or unparseable input falls back to zero: "12.5" gives 12.5, while "abc" or an
        // empty field gives 0.0.
        val detourDistanceKm = if (!text.isNullOrEmpty()) {
            (act.binding as ButtonPanelBinding).bodySection.inputField.text.toString().toDoubleOrNull() ?: 0.0
        } else {
            0.0
        }
        // Only the first trip is updated; with a null or empty list no update is launched.
        viewModel.trips.value?.firstOrNull()?.let { trip ->
            trip.privateDetourDistanceKm = detourDistanceKm
            trip.type = viewModel.tripType.value
            viewModel.viewModelScope.launch {
                UpdateTripCoroutine(viewModel, trip).run()
            }
        }
    }

    private fun onClick(receiver: QuaraDexFragment) {
        receiver.snackbar.dismiss()
    }

    private fun onClick(receiver: BatteryWarningDialog) {
        val context = receiver.context
        val url = receiver.context.getString(R.string.url_fm_two_support)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(String.format(url)))
        // This flag is needed when the context passed to startActivity is not an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
