package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import about.DiagnosticsAndCountryAction
import androidx.compose.runtime.mutableIntStateOf
import app.apptop.AppTopActionFunction
import app.language.LanguageManager
import app.menu.IconData
import nl.talririx.R
import nl.talririx.features.common4411.norsavex.NorsavexActivity
import nl.talririx.fmx.activities.menu.MenuActivity
import nl.talririx.fmx.activities.pro.ProPricingActivity
import text.Analytics

/** The compose menu's moves that need no view model state: each opens its screen from [Context]. */
object MenuNavigator {

    private fun start(context: Context, intent: Intent) {
        if (context !is Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    private fun logTapped(context: Context, type: String) {
        Analytics.logEvent(context, "hamburger_item_tapped", "type" to type)
    }

    fun openPro(context: Context) {
        logTapped(context, "proBanner")
        start(context, Intent(context, ProPricingActivity::class.java))
    }

    /** The speed traps of [country]: the reports list opens on them. */
    fun openStatistic(context: Context, country: Int) {
        logTapped(context, "statistics")
        DiagnosticsAndCountryAction(1, context, mutableIntStateOf(country))()
    }

    /** The traffic jams of [country]: the reports list opens on them. */
    fun openStatisticPair(context: Context, country: Int) {
        logTapped(context, "trafficJams")
        AppTopActionFunction(4, context, mutableIntStateOf(country))()
    }

    fun openNorsavex(context: Context) {
        logTapped(context, "norsavex")
        start(context, Intent(context, NorsavexActivity::class.java))
    }

    /** Feedback and support: the customer support page in the app's language. */
    fun openFeedback(context: Context, menuType: IconData) {
        logTapped(context, "feedbackSupport")
        val language = LanguageManager.of(context).languageCode()
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.url_customer_support, language, "10.31"))))
    }

    fun close(context: Context) {
        (context as? Activity)?.finish()
    }
}
