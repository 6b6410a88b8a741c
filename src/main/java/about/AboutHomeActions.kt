package about

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import nl.talririx.R
import shared.core.common.ui.dialogs.LogSendDialog
import text.Analytics
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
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
 * Sends the diagnosis logs once the user confirms; [onSent] then runs. A diagnosis already sent
 * from this screen ([alreadySent]) is not sent again.
 */
fun showDiagnosis(context: Context, alreadySent: Boolean, onSent: () -> Unit) {
    if (alreadySent) {
        Toast.makeText(context, R.string.diagnosis_already_sent, Toast.LENGTH_LONG).show()
        return
    }
    LogSendDialog(context).apply {
        yesClickListener = {
            DiagnosticsAndCountryAction(0, context, mutableStateOf(false))()
            onSent()
        }
    }.show()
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
