/*
 * Opens legal pages from the stored context: mode 0 opens the terms and conditions URL from string
 * resources through openUrl, and any other mode opens the privacy policy in a custom tab with a
 * CustomTabLauncher fallback. The companion adds static entry points, callable from Java, for two
 * more resource-based pages.
 */
package about

import android.content.Context
import app.util.openUrl
import android.net.Uri
import app.settings.warnings.CustomTabLauncher
import app.notification.CustomTabsHelper

class OpenTermsOrPrivacyAction(
    val context: Context,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        val localContext = this.context
        when (mode) {
            0 -> {
                val termsUrl = localContext.getString(nl.talririx.R.string.url_terms_and_conditions)
                localContext.openUrl(termsUrl)
            }
            else -> {
                // Unlike the terms page, this address is a literal in code, not a string resource.
                val uri = Uri.parse("https://privacy.example/en-be/privacy-policy")
                uri.let { uri2 -> uri2.let {
                    CustomTabsHelper.launchOrFallback(
                        localContext, uri,
                        CustomTabLauncher(localContext, uri, 1),
                        null
                    )
                }
                }
            }
        }
    }

    companion object {
        /** Opens the 4411 parking terms. */
        @JvmStatic
        fun openTerms4411(context: Context) = context.openUrl(context.getString(nl.talririx.R.string.url_terms_4411))

        /** Opens the page on responsible use of paid parking. */
        @JvmStatic
        fun openResponsibleUsePaidParking(context: Context) =
            context.openUrl(context.getString(nl.talririx.R.string.url_responsible_use_paid_parking))
    }
}
