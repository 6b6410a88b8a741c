/*
 * Hosts the pricing screens in a Compose NavHost with a home route and a compare route, each
 * turning a subscriptionType argument into a ProType. The host starts at initialRoute, so the
 * caller must pass a route matching one of these patterns. Both screens share one navController
 * and one purchase callback, and home opens compare with the chosen plan's key.
 */
@file:JvmName("ProPricingNavGraph")

package app.pro.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.compose.util.rememberIsPro
import app.pro.pricing.ProPricingCompareScreen
import app.pro.pricing.ProPricingScreen
import nl.talririx.fmx.activities.pro.ProType
import nl.talririx.fmx.activities.pro.ProType.ProTypePro
import nl.talririx.fmx.activities.pro.ProType.ProTypeProPlus
import nl.talririx.fmx.activities.pro.ProType.ProTypeStart

@Composable
fun ProPricingNavHost(
    initialRoute: String,
    onStartPurchase: (ProType) -> Unit,
    initialPlan: ProType?,
    isSubscribed: Boolean
) {
    val navController = rememberNavController()
    val isProActive = rememberIsPro()
    // remember keeps the first computed plan across recompositions, so a later change in
    // isProActive does not alter it. With no initialPlan, pro users start on ProTypeProPlus and
    // others on ProTypePro.
    val selectedPlanForCompare = remember {
        mutableStateOf(initialPlan ?: if (isProActive.value) ProTypeProPlus else ProTypePro)
    }

    NavHost(navController = navController, startDestination = initialRoute) {
        composable(
            route = "home/{subscriptionType}"
        ) { backStackEntry ->
            val type = when (backStackEntry.arguments?.getString("subscriptionType")) {
                "start" -> ProTypeStart
                "pro" -> ProTypePro
                "pro_plus" -> ProTypeProPlus
                else -> selectedPlanForCompare.value
            }

            // A missing or unknown argument falls back to the remembered plan; for example,
            // "home/other" shows ProTypePro for a non-pro user with no initial plan.
            ProPricingScreen(
                onNavigateToCompareScreen = { navController.navigate("compare/${it.key}") },
                onStartPurchase = onStartPurchase,
                navController = navController,
                selectedSubscription = type,
                enabled = isSubscribed,
            )
        }

        composable(
            route = "compare/{subscriptionType}"
        ) { backStackEntry ->
            val type = when (backStackEntry.arguments?.getString("subscriptionType")) {
                "start" -> ProTypeStart
                "pro_plus" -> ProTypeProPlus
                else -> ProTypePro
            }

            // Unlike home, this route does not use the remembered plan: any argument except
            // "start" or "pro_plus", "pro" and unknown values included, shows ProTypePro.
            ProPricingCompareScreen(navController = navController, onStartPurchase = onStartPurchase, selectedSubscription = type)
        }
    }
}
