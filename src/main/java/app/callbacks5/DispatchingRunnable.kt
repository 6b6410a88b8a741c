/*
 * One no-argument callback that acts on its context by id: 0 opens the invoices, and any other id
 * opens the privacy policy.
 */
package app.callbacks5

import android.content.Context
import app.language.LanguageManager
import app.ui2.openInvoices
import nl.talririx.R
import app.util.openUrl

/**
 * Shared no-argument callback; [id] selects which body runs.
 */
class DispatchingRunnable(
    val context: Context,
    val id: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (id) {
            0 -> context.openInvoices()

            else -> {
                // The current language code is formatted into the URL string resource.
                val url = context.getString(
                    R.string.url_privacy_policy,
                    LanguageManager.getLanguage(context).languageCode()
                )
                context.openUrl(url)
            }
        }
        return Unit
    }
}
