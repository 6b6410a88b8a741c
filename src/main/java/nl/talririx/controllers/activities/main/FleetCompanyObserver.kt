/*
 * Reacts to each FleetCompany update by rebuilding the drawer menu and then showing or hiding a
 * drop-down banner about the fleet connection. The banner logic runs only when the view model's
 * shouldShowFleetConnectionErrorMessage flag is set and a company is present. For a revoked
 * company, tapping the banner opens FleetCompanyActivity. For a disconnected company while
 * internet is available, it offers a persistent retry that sets the flag again and asks the view
 * model to recheck the connection.
 */
package nl.talririx.controllers.activities.main

import android.content.Intent
import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.lifecycle.Observer
import app.common.core.util.text.DisplayUtils
import nl.talririx.R
import nl.talririx.features.fleet.company.FleetCompanyActivity
import nl.talririx.fmcore.models.data.sealed.StringOrRes
import nl.talririx.models.fleet.FleetCompany
import nl.talririx.views.error.DropDownErrorView

class FleetCompanyObserver(private val activity: MainDrawerActivity) : Observer<FleetCompany?> {
    override fun onChanged(t: FleetCompany?) {
        // This runs on every update, including null, before any of the error checks.
        activity.populateMenuItems()

        // Checking if an error message should be displayed.
        if (activity.viewModel.shouldShowFleetConnectionErrorMessage && t != null) {
            // The company name fills the string's format placeholder, and DisplayUtils then
            // applies a bold StyleSpan to the result.
            val errorText = activity.getString(R.string.fm_fleet_connection_with_lost)
            val spannedErrorText =
                DisplayUtils.withSpans(errorText.format(t.name), listOf(StyleSpan(Typeface.BOLD)))

            when {
                // Revocation is checked first, so a revoked company gets this banner even when it
                // is also disconnected.
                t.revoked -> {
                    activity.findViewById<DropDownErrorView>(R.id.errorView).showError(
                        StringOrRes(spannedErrorText),
                        StringOrRes(R.string.buttonCancellationFeedbackPrimary),
                        onTapListener = {
                            val intent = Intent(activity, FleetCompanyActivity::class.java)
                            activity.startActivity(intent)
                            activity.findViewById<DropDownErrorView>(R.id.errorView).hide(true)
                        }
                    )
                }

                // A disconnected company with no internet connection falls through to the else
                // branch, which hides the banner.
                !t.connected && activity.viewModel.hasInternetConnection -> {
                    activity.findViewById<DropDownErrorView>(R.id.errorView).showError(
                        StringOrRes(spannedErrorText),
                        StringOrRes(R.string.retry),
                        persistent = true,
                        onTapListener = {
                            activity.viewModel.shouldShowFleetConnectionErrorMessage = true
                            activity.viewModel.checkFleetConnection()
                        }
                    )
                }
                else -> {
                    activity.findViewById<DropDownErrorView>(R.id.errorView).hide(true)
                }
            }
        }
    }
}
