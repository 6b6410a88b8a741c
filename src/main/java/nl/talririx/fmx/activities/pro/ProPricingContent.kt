/*
 * Builds the pro pricing screen: a billing response dialog sits above a full-screen themed box
 * that hosts the pricing navigation, opening on the route given by title with ProTypePro as the
 * initial plan. The shared MutableState carries the selected plan to both the dialog's purchase
 * callback and the navigation's purchase callback.
 */
package nl.talririx.fmx.activities.pro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.callbacks7.ProfileCallback
import app.pro.navigation.ProPricingNavHost
import app.theme.ColorResources.LocalColors
import billing.billingResponseDialog

@Composable
fun ProPricingContent(
        activity: ProPricingActivity,
        state: MutableState<ProType>,
        pageIndex: State<Int?>,
        title: String,
        showSellingPoints: Boolean,
) {
    // The first lambda finishes the activity; the second starts a purchase with state.value read
    // at the moment it is invoked, so it uses whichever plan is selected then.
    billingResponseDialog(Modifier, {
        activity.finish()
    }, {
        activity.startPurchase(state.value)
    }, pageIndex.value)
    Box(
            modifier = Modifier
                    .fillMaxSize()
                    .background(
                            color = LocalColors.current.resolveColorLong()
                    )
                    .statusBarsPadding(),
            contentAlignment = Alignment.TopStart
    ) {
        ProPricingNavHost(
                initialRoute = title,
                onStartPurchase = { ProfileCallback(3, activity, state)(it) },
                initialPlan = ProType.ProTypePro,
                isSubscribed = showSellingPoints
        )
    }
}
