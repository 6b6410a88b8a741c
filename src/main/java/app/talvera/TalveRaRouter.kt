/*
 * Picks the screen that a trip logging link opens, based on subscription tier, dash mode,
 * availability and trial state. Main passes the link on, pricing asks for the plus plan, and
 * otherwise the activation screen opens.
 */
package app.talvera

import android.content.Context
import android.content.Intent
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import nl.talririx.features.talvera.activation.TalveRaActivateActivity
import nl.talririx.features.talvera.main.TalveRaMainActivity
import nl.talririx.fmx.activities.pro.ProPricingActivity
import app.notification.PreferenceKeys
import app.pro.DashModeActiveState
import app.talvera.TalveRaHelper.isInTrialPeriod
import app.talvera.TalveRaHelper.isTalveRaAvailable

object TalveRaRouter {
@JvmStatic
fun createTalveRaIntent(context: Context, uri: String?): Intent {
    fun userNeedsAPlan() = PreferenceKeys.proSubscriptionTier.getString(context) != "plus"

    // Each call blocks on a fresh dash mode check, and it can run twice when the first branch
    // fails.
    fun userDoesntOwnDash() = !runBlocking(EmptyCoroutineContext) { DashModeActiveState(context).execute() }

    // Users with a plan and trip logging available, or still in the trial period, open trip logging directly
    val intent = if ((!(userNeedsAPlan() &&
            userDoesntOwnDash()) &&
            isTalveRaAvailable(context))
        || isInTrialPeriod(context)
    ) {
        Intent(context, TalveRaMainActivity::class.java).putExtra("trip_logging_deeplink", uri)
    } else if ((userNeedsAPlan() &&
                userDoesntOwnDash()) ||
        isTalveRaAvailable(context)
    ) {
        Intent(context, ProPricingActivity::class.java).putExtra("proType", "pro_plus")
    } else {
        Intent(context, TalveRaActivateActivity::class.java)
    }

    // Assignment replaces any earlier flags; a new task lets a non-activity context start it.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

    return intent
}
}
