/*
 * Routes a click to one of five actions, chosen by kind. Kind 0 hides the soft keyboard and opens
 * an expanded bottom sheet of countries. Kind 1 only casts the owner. Kind 2 navigates to the
 * license-plate settings. Kind 3 shuts the app down from the overlay menu: it stops the overlay,
 * logs the event, clears the service's running flag, broadcasts the close intent and dismisses the
 * dialog. Any other kind sends a positive report rating to the HUD view model.
 */
package app.callbacks6

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.notification.OverlayController
import app.notification.SoftInputHelper
import nl.talririx.R
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.features.talvera.main.settings.TalveRaVehicleSettingsFragment
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.services.base.TalririxBaseService
import nl.talririx.views.SelectCountryWithEditTextView
import nl.talririx.views.nightmode.NightmodeFMTextInput
import app.ui.clicks.OverlayDialog
import shared.app.ui.fragments.signal.SignalUserAction as ReportAction
import text.Analytics
import app.util.navigateSafelyWithDirections

/**
 * The kind picks the branch and the owner type: 0 is SelectCountryWithEditTextView, 1 is
 * NightmodeFMTextInput, 2 is TalveRaVehicleSettingsFragment, 3 is OverlayDialog, and any other
 * value is HUDActivity.
 */
class MultiActionClickListener(private val owner: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Hide the keyboard of the last focused view, then clear the reference
                (SoftInputHelper.lastFocusedView?.get() as View?)?.let { focusedView ->
                    val manager = focusedView.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    // HIDE_NOT_ALWAYS leaves the keyboard open if the user explicitly forced it
                    // open.
                    manager?.hideSoftInputFromWindow(focusedView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
                // The reference is cleared even when no view or input manager was found, so a
                // later click does not act on a stale view.
                SoftInputHelper.lastFocusedView = null

                with(owner as SelectCountryWithEditTextView) {
                    // When countries is null, no sheet opens.
                    countries?.let {
                        BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme).apply {
                            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            // The pick handler gets both the text-input view and this dialog, and
                            // the list preselects the view's current country.
                            setContentView(
                                CountrySelectView(
                                    context,
                                    CountryPickedHandler(0, this@with, this),
                                    it,
                                    selectedCountry
                                )
                            )
                            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            // Cancelling the sheet, for example by a back press or an outside tap,
                            // runs SessionRefresher on the text-input view.
                            setOnCancelListener(SessionRefresher(this@with))
                            // skipCollapsed with isHideable means a downward drag hides the sheet
                            // instead of stopping at a collapsed height.
                            with(behavior) {
                                setState(BottomSheetBehavior.STATE_EXPANDED)
                                isHideable = true
                                isFitToContents = true
                                skipCollapsed = true
                            }
                        }.show()
                    }
                }
            }

            // The cast still throws if the owner has the wrong type, even though nothing else
            // happens.
            1 -> {
                // The text input takes no action on this click.
                owner as NightmodeFMTextInput
            }

            2 -> (owner as TalveRaVehicleSettingsFragment).findNavController().navigateSafelyWithDirections(
                ActionOnlyNavDirections(
                    R.id.action_talveRaVehicleSettingsFragment_to_talveRaLicensePlateSettingsFragment
                )
            )

            3 -> {
                // The overlay is stopped through the clicked view's context before the dialog is
                // used.
                OverlayController.stopOverlay(view.context)
                val dialog = owner as OverlayDialog
                Analytics.logEvent(dialog.context, "app_closed", StringParam("Closed_by", "Overlay Menu"))
                // The running flag is cleared before the close broadcast goes out.
                TalririxBaseService.isRunning = false
                // The broadcast's action string comes from the intent_close_app resource.
                dialog.context.sendBroadcast(Intent(dialog.context.getString(R.string.intent_close_app)))
                dialog.dismiss()
            }

            else -> (owner as HUDActivity).viewModel.handleEvent(
                ReportAction.USER_RATED_REPORT,
                true
            )
        }
    }
}
