/*
 * Handles two tap actions chosen by kind, and the meaning of the two untyped constructor arguments
 * changes with that kind. Kind 0 opens a profile link for the handle in extra, using the fragment
 * in target. Kind 1 flips the stored test-manager flag, with target as a Context and extra as the
 * fragment whose switch is updated. Any other kind does nothing.
 */
package nl.talririx.controllers.fragments.about

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import settings.AppSettings as AppConfig

import nl.talririx.R
import nl.talririx.views.settings.SettingsNormalLayout

class AboutInstagramClickListener(private val kind: Int,
                                  private val target: Any,
                                  private val extra: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 /*instagram*/ -> {
                // The first attempt pins the intent to one app package and uses the "_u/" path. If
                // that throws for any reason, the same handle is opened as a plain web URL with no
                // package, so any browser can handle it.
                try {
                    (target as AboutFragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/" + "_u/" + extra as String)).setPackage("com.instagram.android"))
                } catch (e: Throwable) {
                    (target as AboutFragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/" + extra as String)))
                }
            }

            1 /*testManager*/ -> {
                // The new value is the inverse of the stored one. The switch is updated before the
                // value is saved, so both end up showing the same state.
                val enableTestManager = !AppConfig.testManagerEnabled.getBoolean(target as Context)
                (extra as AboutFragment).requireView().findViewById<SettingsNormalLayout>(R.id.testManager).switchOnOff.isChecked = enableTestManager
                AppConfig.testManagerEnabled.setBoolean(target as Context, enableTestManager)
            }
        }
    }
}
