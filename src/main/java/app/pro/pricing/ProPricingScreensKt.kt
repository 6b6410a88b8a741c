/*
 * Renders the Pro pricing screen and its footer in Compose. ProPricingScreen holds the chosen
 * subscription in remembered state and derives the background gradient from it. It passes that
 * state, the purchase and compare callbacks, into ProPricingContainer, whose content slot runs
 * ProPricingScreenContent with the slot's argument. Footer places a plans text button and, when a
 * feature-access check allows it, a continue button, stacking them in portrait and laying them in
 * a row otherwise.
 */
@file:JvmName("ProPricingScreensKt")

package app.pro.pricing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import buttons.textButtonType1
import app.design.composables.isPortrait
import app.theme2.DimensLocals.LocalDimensions
import app.featureflags.FeatureAccessChecker
import nl.talririx.R
import nl.talririx.fmx.activities.pro.ProType
import subscription.ProPricingContainer
import app.compose.util.rememberIsPro
import app.compose.wrappers2.AppTheme

/**
 * In portrait the continue button sits above the plans button, which uses the all_view_plans text.
 * In other orientations the order is reversed and the text is view_plans_alt_text, with the plans
 * button weighted to take the row's free width.
 */
@Composable
fun Footer(
    modifier: Modifier = Modifier,
    onNavigateToCompareScreen: () -> Unit,
    onStartPurchase: () -> Unit,
    proType: ProType,
    enabled: Boolean,
) {
    if (isPortrait())
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Absolute.spacedBy(AppTheme.dimensions.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Continue shows when feature access is not granted for the current context, or for
            // ProTypeProPlus whatever the access result. With access granted and any other type,
            // only the plans button remains.
            if (!FeatureAccessChecker().isAccessGranted(LocalContext.current) || proType == ProType.ProTypeProPlus)
                ContinueButton(
                    onSelectSubscription = onStartPurchase,
                    proType = proType,
                    enabled = enabled,
                )
            textButtonType1(
                modifier = Modifier.fillMaxWidth(),
                padding = PaddingValues(
                    horizontal = LocalDimensions.current.spacing.large,
                    vertical = AppTheme.dimensions.spacing.medium
                ),
                onTextClicked = onNavigateToCompareScreen,
                text = { Text(stringResource(R.string.all_view_plans)) },
            )
        }
    else
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            textButtonType1(
                modifier = Modifier.weight(1f),
                padding = PaddingValues(
                    horizontal = LocalDimensions.current.spacing.large,
                    vertical = AppTheme.dimensions.spacing.medium
                ),
                onTextClicked = onNavigateToCompareScreen,
                text = { Text(stringResource(R.string.view_plans_alt_text)) },
            )
            // This is the same visibility rule as in the portrait branch, so both branches must
            // change together.
            if (!FeatureAccessChecker().isAccessGranted(LocalContext.current) || proType == ProType.ProTypeProPlus)
                Column {
                    ContinueButton(
                        modifier = Modifier.weight(1f),
                        onSelectSubscription = onStartPurchase,
                        proType = proType,
                        enabled = enabled,
                    )
                }
        }
}

@Composable
fun ProPricingScreen(
    modifier: Modifier = Modifier,
    onNavigateToCompareScreen: (proType: ProType) -> Unit,
    onStartPurchase: (proType: ProType) -> Unit,
    navController: NavController,
    selectedSubscription: ProType,
    enabled: Boolean = true,
) {
    val isPro = rememberIsPro()
    // remember has no key, so this state is seeded from selectedSubscription only on first
    // composition, and later values of the parameter are ignored while the screen stays composed.
    val selectedSubscriptionState = remember { mutableStateOf(selectedSubscription) }
    // It starts as true and is passed on as the MutableState holder itself rather than as its
    // current value.
    val isPurchasing: MutableState<Boolean> = remember { mutableStateOf(true) }

    // Reading selectedSubscriptionState.value here makes the container and its gradient recompose
    // whenever the selected plan state handed to the content changes.
    ProPricingContainer(
        modifier = modifier,
        navController = navController,
        selectedSubscription = selectedSubscriptionState.value,
        isPro = enabled,
        backgroundGradient = selectedSubscriptionState.value.getBackgroundGradient(),
        content = {
            ProPricingScreenContent(
                onPlanSelected = onNavigateToCompareScreen,
                onPurchaseClick = onStartPurchase,
                selectedPlan = selectedSubscriptionState,
                isPurchasing = isPro,
                isPurchaseEnabled = isPurchasing
            )(it)
        })
}
