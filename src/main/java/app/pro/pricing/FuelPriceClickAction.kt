/*
 * Handles a click whose meaning is picked by caseId, and tracker and subscriptionState must hold
 * the types that case casts them to. Case 0 either reports the selected ProType through tracker or
 * opens the web portal, depending on the stored subscription platform. Any other case opens either
 * the purchase screen or the fuel screen, then records the menu tap through tracker as a
 * MenuViewModel.
 */
package app.pro.pricing

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.account.AccountManager
import app.menu.IconData
import app.menu.MenuViewModel
import app.notification.CustomTabsHelper
import app.notification.PreferenceKeys
import app.services.ServiceLocator
import composables.texts.MultiActionLambda as WebLambda
import kotlin.Pair
import nl.talririx.controllers.activities.fuel.FuelActivity
import nl.talririx.fmx.activities.pro.ProPricingActivity
import nl.talririx.fmx.activities.pro.ProType
import text.Analytics

class FuelPriceClickAction(
    val context: Context,
    val tracker: Any,
    val subscriptionState: State<Any?>,
    val caseId: Int,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {

    override fun invoke() {
        when (caseId) {
            0 -> {
                val platform = PreferenceKeys.proSubscriptionPlatform.getString(context)
                // A stored platform of "Android", or a null or blank one, hands the currently
                // selected ProType to the tracker callback. Any other value opens the portal
                // instead.
                if (platform == "Android") {
                    val onAction = tracker as (ProType) -> Unit
                    val proType = subscriptionState as MutableState<ProType>
                    onAction(proType.value)
                } else {
                    if (platform == null || platform.isBlank()) {
                        val onAction = tracker as (ProType) -> Unit
                        val proType = subscriptionState as MutableState<ProType>
                        onAction(proType.value)
                        return
                    }
                    ServiceLocator.getConfigurationManager()
                    val user = AccountManager.getInstance(context).user
                    // The access token is appended to the portal address so the page opens signed in
                    val url = "https://portal.example/token/${user?.accessToken}"
                    val uri = Uri.parse(url)
                    // Opens the address in a custom tab, passing a WebLambda built on the same
                    // address as the fallback argument.
                    CustomTabsHelper.launchOrFallback(context, uri, WebLambda(1, context, url), null)
                }
            }
            else -> {
                val proType = subscriptionState as State<IconData>
                val currentProType = proType.value
                val isPro = currentProType == IconData.PRO
                
                // Pricing opens only when the icon is neither PRO nor unlocked nor granted. Any
                // one of the three leads straight to the fuel screen. The pricing path first logs
                // its opening with source "fuel".
                if (!isPro && !proType.value.isUnlocked() && !proType.value.isGranted()) {
                    val analytics = Analytics
                    analytics.logEvent(context, "pro_purchase_opened", Pair("source", "fuel"))
                    val intent = Intent(context, ProPricingActivity::class.java)
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, FuelActivity::class.java)
                    context.startActivity(intent)
                }
                
                // Runs after either screen starts, so every tap in this case is logged, whether or
                // not the user is pro.
                val menuViewModel = tracker as MenuViewModel
                menuViewModel.logHamburgerItemTapped("fuel")
            }
        }
    }
}
