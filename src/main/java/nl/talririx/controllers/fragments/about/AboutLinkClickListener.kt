/*
 * Dispatches taps on About-screen rows by a numeric kind from 0 to 8. Kinds 1 and 2 need a
 * SettingsNormalLayout as target, because they navigate through that view's NavController. Every
 * other kind needs the AboutFragment, which it uses for context, string resources and
 * startActivity. Pairing a kind with the wrong target type fails with a ClassCastException on the
 * cast, and a kind outside 0 to 8 does nothing.
 */
package nl.talririx.controllers.fragments.about

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController

import app.util.navigateSafely
import text.Analytics
import appinfo.AppInfo

import nl.talririx.R
import nl.talririx.views.settings.SettingsNormalLayout

class AboutLinkClickListener(private val kind: Int,
                             private val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 /*emptyGPSCache*/ -> {
                // "delete_aiding_data" is the standard GPS-provider extra command that clears
                // stored assistance data, forcing a fresh fix. A detached fragment with no
                // activity makes the cast to LocationManager throw.
                val locationManager = (target as AboutFragment).activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                locationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "delete_aiding_data", null)
                // The toast is shown without checking the boolean returned by sendExtraCommand.
                Toast.makeText(target.context, R.string.settings_emtpy_gps_cache_done, Toast.LENGTH_SHORT).show()
            }

            1 /*citsBaseUrl*/ -> {
                // Navigation goes through navigateSafely rather than calling navigate
                // directly.
                (target as SettingsNormalLayout).findNavController().navigateSafely(ActionOnlyNavDirections(R.id.actionCITSBaseUrlSettings))
            }

            // Uses the same navigateSafely path as kind 1, only with a different destination
            // action.
            2 /*mireoBaseUrl*/ -> {
                (target as SettingsNormalLayout).findNavController().navigateSafely(ActionOnlyNavDirections(R.id.actionMireoBaseUrlSettings))
            }

            // The policy URL is formatted with the app's privacyPolicyId from AppInfo. If the
            // fragment has no context, for example after detaching, the tap is ignored.
            3 /*privacyPolicy*/ -> {
                val context = (target as AboutFragment).context
                context?.let {
                    (target as AboutFragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((target as AboutFragment).getString(R.string.privacy_policy_url, AppInfo.from(it).privacyPolicyId))))
                }
            }

            // Kinds 4 to 6 open a fixed URL resource as-is, with no fallback if nothing can handle
            // the intent.
            4 /*aboutTerms*/ -> {
                (target as AboutFragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((target as AboutFragment).getString(R.string.terms_conditions_url))))
            }

            5 /*openSource*/ -> {
                (target as AboutFragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((target as AboutFragment).getString(R.string.settings_about_open_source_link))))
            }

            6 /*navOpenSource*/ -> {
                (target as AboutFragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((target as AboutFragment).getString(R.string.settings_nav_open_source_link))))
            }

            7 /*facebook*/ -> {
                try {
                    // Falls back to the normal link when the first one cannot be opened
                    (target as AboutFragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((target as AboutFragment).getString(R.string.settings_about_facebook_community_link_secret))))
                } catch (e: Throwable) {
                    (target as AboutFragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((target as AboutFragment).getString(R.string.settings_about_facebook_community_link_normal))))
                }
                // Logged only after one of the two links opened. If the fallback also throws, the
                // exception leaves onClick before this line runs.
                Analytics.logScreen("settings - facebook - screen")
            }

            8 /*twitter*/ -> {
                try {
                    // Falls back to the normal link when the first one cannot be opened
                    (target as AboutFragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((target as AboutFragment).getString(R.string.settings_about_twitter_link_secret))))
                } catch (e: Throwable) {
                    (target as AboutFragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse((target as AboutFragment).getString(R.string.settings_about_twitter_link_normal))))
                }
                // Same rule as the Facebook branch: the event is recorded only when either link
                // opened without an exception.
                Analytics.logScreen("settings - twitter - screen")
            }
        }
    }
}
