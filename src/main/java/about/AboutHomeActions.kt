package about

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import nl.talririx.R
import features.bledevices.composables.ClickHandler
import text.Analytics
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController

/** The about home's link actions. */
object Lambdas {
    /** The community page; when no app opens the first link, the plain one. */
    fun openFacebook(context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.settings_about_facebook_community_link_secret))))
        } catch (e: Throwable) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.settings_about_facebook_community_link_normal))))
        }
        Analytics.logScreen("settings - facebook - screen")
    }

    fun openTwitterOrNorsavex(context: Context) = OpenTwitterOrNorsavexAction(context, 0)()
}

/** Opens [handle]'s page in the Instagram app, or on the web when the app is missing. */
fun Context.navigateToInstagram(handle: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/_u/$handle")).setPackage("com.instagram.android"))
    } catch (e: Throwable) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/$handle")))
    }
}

/** The extras an in-app route is opened with. */
class IntentExtras(val bundle: Bundle)

/** Opens the app's own screen for [routeName] (a talririx: link, as the launcher takes it) with [extras]. */
fun Context.navigateTo(routeName: String, extras: IntentExtras? = null) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("talririx://$routeName")).setPackage(packageName)
    extras?.let { intent.putExtras(it.bundle) }
    startActivity(intent)
}

/**
 * The diagnosis row's click: asks for the e-mail address the logs are filed under and sends them
 * ([ClickHandler], the diagnosis dialog); [onSent] then runs. A diagnosis already sent from this
 * screen ([alreadySent]) is not sent again.
 */
fun showDiagnosis(context: Context, alreadySent: Boolean, onSent: () -> Unit) =
    ClickHandler(context, SentFlag(alreadySent, onSent))()

/** The row's "sent" flag as the diagnosis dialog sets it once the logs are sent: [onSent] flips the row's own flag. */
private class SentFlag(private val sent: Boolean, private val onSent: () -> Unit) : MutableState<Boolean> {
    override var value: Boolean
        get() = sent
        set(value) { if (value != sent) onSent() }

    override fun component1() = value

    override fun component2(): (Boolean) -> Unit = { value = it }
}

/** The about home's body under its top bar: the blocks, with the debug ones for debug and internal users. */
@Composable
fun SessionRefresher(
    viewModel: AboutViewModel2?,
    isDebugVisible: Boolean,
    isInternalUser: Boolean,
    navController: NavController?,
    paddings: PaddingValues = PaddingValues(),
) {
    if (viewModel == null || navController == null) return
    Box(Modifier.padding(paddings)) {
        AboutHomeScreenContent(isDebugVisible, viewModel, isInternalUser, navController)()
    }
}
