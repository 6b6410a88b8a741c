/*
 * Builds a compare-plans screen where a horizontal pager and a selling points list share one pager
 * state. Swiping writes the current page's plan into selectedPlan, and the rest of the screen
 * recomposes from that value. A gradient footer lies over the bottom edge. It shows a continue
 * button to users without premium access, or to anyone while Pro Plus is selected, and the button
 * calls onPlanSelected with the current plan. In portrait, the button's measured size is passed
 * back to the list as a bottom inset, so the last items can scroll clear of it.
 */
package app.pro.pricing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import nl.talririx.fmx.activities.pro.ProType
import app.design.composables.isPortrait
import app.featureflags.FeatureAccessChecker as SubscriptionChecker
import app.compose.wrappers2.appDimensions

// Compare plans layout that shows price comparison, selling points, and CTA together.
class ProPricingCompareContent(
    val onPlanSelected: (ProType) -> Unit,
    val selectedPlan: MutableState<ProType>,
    val showSheet: MutableState<Boolean>,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The fixed order Pro Plus, Pro, Start defines the page index, so page i always stands for
        // plans.value[i] in the pager, the list and the effect below.
        val plans =
            remember {
                mutableStateOf(
                    listOf(ProType.ProTypeProPlus, ProType.ProTypePro, ProType.ProTypeStart)
                )
            }

        // Header items per plan: indexes 0 and 1 drop their first selling point and index 2 keeps
        // all of them. For example, Pro Plus and Pro each lose one entry, while Start is shown in
        // full.
        val unsupportedProFeatures =
            plans.value.mapIndexed { index, plan ->
                when (index) {
                    0, 1 -> plan.getSellingPoints().drop(1)
                    else -> plan.getSellingPoints()
                }
            }

        Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // Measured size of the continue button, reserved below the selling points in portrait.
            val dynamicHeight = remember { mutableStateOf(IntSize.Zero) }
            Box {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Absolute.spacedBy(appDimensions().spacing.itemGap),
                ) {
                    // selectedPlan should hold one of the three listed plans, because its index in
                    // the list picks the first page shown.
                    val pagerState = rememberPagerState(initialPage = plans.value.indexOf(selectedPlan.value),  pageCount = {plans.value.size})
                    // Keyed on the pager state, so one collector runs per pager and copies every
                    // change of currentPage into selectedPlan. For example, moving to page 2
                    // selects ProTypeStart.
                    LaunchedEffect(pagerState) {
                        snapshotFlow { pagerState.currentPage }
                            .collect { currentPage ->
                                selectedPlan.value = plans.value[currentPage]
                            }
                    }

                    // Tapping a pager card sets the same showSheet flag as tapping a list item.
                    SubscriptionHorizontalPager(pagerState = pagerState, { showSheet.value = true }, selectedPlan.value, plans = plans.value)
                    SellingPointsList(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        onItemClick = { showSheet.value = true },
                        items = plans.value,
                        selectedPlan = selectedPlan.value,
                        headerItems = unsupportedProFeatures,
                        pagerState = pagerState,
                        bottomInset =
                            if (isPortrait()) {
                                // Portrait uses the button's last measured size, which stays zero
                                // until the button is first laid out and stays zero if the button
                                // is never shown.
                                dynamicHeight.value
                            } else {
                                // Landscape uses a fixed inset from the dimension set, converting
                                // its dp number to an integer height with zero width.
                                IntSize(0, appDimensions().spacing.landscapeBottomInset.value.toInt())
                            },
                    )
                }

                // This footer is drawn after the column inside the same Box, so it sits on top and
                // its gradient fades the content behind the button.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(
                            brush = if (isPortrait()) {
                                // Portrait turns fully black halfway down the footer, while the
                                // landscape gradient stays partly see-through until nine tenths of
                                // its height.
                                Brush.verticalGradient(
                                    *arrayOf(
                                        0.01f to Color.Transparent,
                                        0.05f to Color.Transparent,
                                        0.15f to Color.Black.copy(alpha = 0.5f),
                                        0.5f to Color.Black,
                                    ),
                                )
                            } else {
                                Brush.verticalGradient(
                                    *arrayOf(
                                        0.01f to Color.Transparent,
                                        0.05f to Color.Transparent,
                                        0.7f to Color.Black.copy(alpha = 0.5f),
                                        0.9f to Color.Black,
                                    ),
                                )
                            },
                        ),
                ) {
                    val context = LocalContext.current
                    val subscriptionChecker = SubscriptionChecker()
                    // A fresh checker is created on every recomposition, and the context is read
                    // here to query premium access.
                    if (!subscriptionChecker.hasPremiumAccess(context) ||
                        (selectedPlan.value == ProType.ProTypeProPlus)
                    ) {
                        val hasSelectedPlan = remember { mutableStateOf(false) }
                        // The effect reruns whenever showSheet changes. The button is therefore
                        // enabled only once the sheet has been opened, and disabled again when
                        // showSheet goes back to false.
                        LaunchedEffect(showSheet.value) {
                            hasSelectedPlan.value = showSheet.value
                        }

                        // Every layout pass writes the button's size into dynamicHeight for the
                        // portrait inset. Because padding follows onGloballyPositioned in the
                        // chain, that size includes the bottom gap.
                        ContinueButton(
                            modifier =
                                Modifier
                                    .align(if (isPortrait()) Alignment.BottomCenter else Alignment.BottomEnd)
                                    .widthIn(
                                        max = if (isPortrait()) 320.dp else 256.dp,
                                    )
                                    .onGloballyPositioned { coordinates ->
                                        dynamicHeight.value = coordinates.size
                                    }
                                    .padding(bottom = appDimensions().spacing.bottomGap),
                            onSelectSubscription = { onPlanSelected(selectedPlan.value) },
                            proType = selectedPlan.value,
                            enabled = hasSelectedPlan.value,
                        )
                    }
                }
            }
        }
    }
}
