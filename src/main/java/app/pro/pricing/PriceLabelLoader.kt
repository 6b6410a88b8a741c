package app.pro.pricing

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import nl.talririx.fmx.activities.pro.ProType
import subscription.SubscriptionLoader

/**
 * Loads a plan's price for the compare list's price labels as the subscription rows load theirs
 * (SubscriptionLoader: [isLoading] is on while it loads, a failure with no price shown closes the
 * screen); the price goes to [labelText] and [secondaryText].
 */
suspend fun CoroutineScope.loadLabels(
    plan: ProType,
    context: Context,
    isLoading: MutableState<Boolean>,
    secondaryText: MutableState<String>,
    labelText: MutableState<String>,
) {
    SubscriptionLoader(plan, context, isLoading, labelText)
    secondaryText.value = labelText.value
}
