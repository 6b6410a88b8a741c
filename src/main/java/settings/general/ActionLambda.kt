/*
 * Gives one no-argument callback two untyped arguments whose roles depend on tag. Tag 0 opens this
 * app's system details settings screen through an activity result launcher. Any other tag opens
 * the trip-logging privacy policy URL.
 */
package settings.general

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import nl.talririx.R
import nl.talririx.features.talvera.activation.TalveRaAcceptPrivacyPolicyFragment
import app.util.openUrl

class ActionLambda(
    private val tag: Int,
    private val first: Any?,
    private val second: Any?
) : Function0<Unit> {
    override fun invoke() {
        // The casts require the caller to pair tags with arguments: for 0, first is the launcher
        // and second the Activity; otherwise first is a Context and second the fragment.
        when (tag) {
            0 -> {
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + (second as Activity).packageName)
                )
                (first as ManagedActivityResultLauncher<Intent, ActivityResult>).launch(intent)
                return
            }
            else -> {
                val fragment = second as TalveRaAcceptPrivacyPolicyFragment
                val url = fragment.getString(R.string.url_privacy_policy_trip_logging)
                (first as Context).openUrl(url)
            }
        }
    }
}
