/*
 * Opens one of two destinations by mode: mode 0 tries the Twitter app link, falls back to the
 * website, and then records an analytics screen view; any other mode starts NorsavexActivity.
 */
package about

import text.Analytics
import android.content.Context
import app.util.openUrl
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import nl.talririx.features.common4411.norsavex.NorsavexActivity

class OpenTwitterOrNorsavexAction(
    val context: Context,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        val localContext = this.context
        when (mode) {
            0 -> {
                // runCatching turns any exception from building or starting the app intent, such
                // as no activity handling the link, into the website path.
                kotlin.runCatching {
                    val twitterUrlApp = localContext.getString(nl.talririx.R.string.url_twitter_app)
                    val twitterIntent = Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrlApp))
                    ContextCompat.startActivity(localContext, twitterIntent, null)
                }.onFailure {
                    // otherwise open website
                    val twitterUrl = localContext.getString(nl.talririx.R.string.url_twitter_website)
                    localContext.openUrl(twitterUrl)
                }
                // The screen view is tracked whichever path opened the page.
                Analytics.trackScreen(localContext, "settings_twitter_screen")
            }
            else -> {
                val intent = Intent(localContext, NorsavexActivity::class.java)
                localContext.startActivity(intent)
            }
        }

    }
}
