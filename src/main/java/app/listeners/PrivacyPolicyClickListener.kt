/*
 * Opens the privacy policy address for the user's chosen language with an ACTION_VIEW intent, then
 * logs a "check policy" event for the dialog's second screen.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import text.Analytics
import databinding.DialogImproveFmBinding
import app.language.LanguageManager
import nl.talririx.R
import nl.talririx.fmcore.data.model.StringParam

public class PrivacyPolicyClickListener(
    private val renderer: ImproveFmDialog,
    private val binding: DialogImproveFmBinding,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Without a context the page is not opened, but the analytics event is still logged
        // through the binding's root view context.
        renderer.context?.let {
            val locale = LanguageManager.getLanguage(it).languageCode()

            renderer.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(renderer.getString(R.string.url_privacy_policy, locale)),
                ),
            )
        }
        Analytics.logEvent(
            binding.root.context,
            "privacy_whatsnew",
            StringParam("screen", "screen two"),
            StringParam("action", "check policy"),
        )
    }
}
