/*
 * Handles a click according to kind, casting owner to the type that kind expects. Kind 0 finishes
 * vehicle setup on the activated fragment and opens the main screen. Kind 1 completes an app
 * update, and kind 2 flags a map click. Any other kind dismisses a choice sheet and runs its
 * secondary action.
 */
package nl.talririx.features.talvera.activation

import analytics.AnalyticsTracker.trackEvent as analyticsEvent
import android.content.Intent
import android.view.View
import app.update.AppUpdateManagerWrapper
import app.confirmation.ChoiceBottomSheet
import coroutines.launchOn
import kotlinx.coroutines.Dispatchers
import app.map2.MapFragment
import nl.talririx.features.talvera.main.TalveRaMainActivity
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.views.snackbars.AppInstallStateSnackbar

/**
 * Click listener shared by several screens; [kind] selects how [owner] handles the click.
 */
class TalveRaActionClickListener(
    private val owner: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                analyticsEvent(view.context, "trip_logging_add_vehicle", StringParam("skipped", "true"))
                // The cast throws ClassCastException if owner is not a TalveRaActivatedFragment,
                // and every other kind has the same requirement for its own type.
                val fragment = owner as TalveRaActivatedFragment
                fragment.viewModel.saveEmptyVehicleProfile()

                // The view model is captured before launching, so the background job only holds
                // the view model and not the fragment.
                val viewModel = fragment.viewModel
                launchOn(Dispatchers.Default) {
                    UpdateFleetClientJob(viewModel).update()
                }

                // The main activity is started before this activity finishes, and the extra marks
                // it as opened for the first time.
                fragment.activity?.run {
                    startActivity(
                        Intent(fragment.requireContext(), TalveRaMainActivity::class.java).apply {
                            putExtra("trip_logging_main_first_open", true)
                        },
                    )
                }

                fragment.activity?.finish()
            }
            1 -> {
                val context = (owner as AppInstallStateSnackbar).context
                AppUpdateManagerWrapper.getInstance(context).manager.completeUpdate()
            }
            2 -> {
                (owner as MapFragment).mapViewModel.clicked.value = true
            }
            else -> {
                val sheet = owner as ChoiceBottomSheet
                // The sheet is dismissed first, so onSecondaryClick runs with the sheet already
                // dismissed.
                sheet.dismiss()
                sheet.onSecondaryClick.invoke()
            }
        }
    }
}
