/*
 * Renders a plan-picker screen: three subscription rows in a scrolling column, an animated overlay
 * anchored to the Pro row, and a footer that opens a comparison or starts a purchase. The caller
 * supplies the shared states. The rows write the selected plan and the purchase-enabled flag, and
 * the overlay and footer read them on recomposition. The Pro row's laid-out position is kept in
 * local state and handed to the overlay together with a looping vertical offset. Orientation
 * decides whether the footer scrolls with the rows or stays pinned at the bottom.
 */
package app.pro.pricing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import nl.talririx.fmx.activities.pro.ProType
import nl.talririx.fmx.activities.pro.ProType.ProTypePro
import nl.talririx.fmx.activities.pro.ProType.ProTypeProPlus
import nl.talririx.fmx.activities.pro.ProType.ProTypeStart
import app.theme2.DimensLocals.LocalDimens
import app.design.composables.isLandscape
import app.design.composables.isPortrait
import subscription.subscriptionSelectionRow
import app.util.dpToPx

/**
 * The states come from the caller, but this class writes to selectedPlan and isPurchaseEnabled
 * itself, so whoever holds those states sees each change the rows make.
 */
class ProPricingScreenContent(
    val onPlanSelected: (ProType) -> Unit,
    val onPurchaseClick: (ProType) -> Unit,
    val selectedPlan: MutableState<ProType>,
    val isPurchasing: State<Boolean>,
    val isPurchaseEnabled: MutableState<Boolean>,
) {

    /**
     * As an invoke operator, an instance is called like a composable function, e.g.
     * content(innerPadding), and the given padding insets the whole Box.
     */
    @Composable
    operator fun invoke(values: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(values),
            contentAlignment = Alignment.TopStart,
        ) {
            val context = LocalContext.current

            // Runs for as long as this content is composed. The value moves from 0 to 5 dp
            // (in px) over 1500 ms, then back, so one full cycle takes 3000 ms.
            val animationParent = rememberInfiniteTransition(label = "selection row transitions")
            // Starts at (0, 0), so the overlay is anchored at the origin until the Pro row has
            // been laid out and has reported its position.
            val animationOffset = remember { mutableStateOf(Offset(0f, 0f)) }
            val animatedYOffset =
                animationParent.animateFloat(
                    label = "",
                    initialValue = 0f,
                    targetValue = dpToPx(5),
                    animationSpec = infiniteRepeatable(
                        animation = tween(durationMillis = 1500),
                        repeatMode = RepeatMode.Reverse,
                    ),
                )

            // Shown only while the Pro plan is selected and no purchase is running. Box draws
            // later children on top, so the high zIndex keeps the overlay above the Column
            // declared after it.
            AnimatedVisibility(
                visible = selectedPlan.value is ProTypePro && !isPurchasing.value,
                modifier = Modifier.zIndex(999f),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                AnimatedOffsetOverlay(
                    dragOffset = animationOffset,
                    animatedYOffset = animatedYOffset,
                )
            }

            val scrollState = rememberScrollState()
            val spacing = LocalDimens.current.padding.spacing

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(spacing),
            ) {
                // Row order is fixed as Pro Plus, Pro, Start; the list is remembered and never
                // reassigned here.
                val options = remember { mutableStateOf(listOf(ProTypeProPlus, ProTypePro, ProTypeStart)) }

                options.value.forEach {
                    // A row counts as selected when it equals selectedPlan.value, so choosing one
                    // recomposes every row. All rows share one loading callback, so
                    // isPurchaseEnabled holds whatever the last reporting row sent; only the Pro
                    // row stores its position, relative to its parent layout.
                    subscriptionSelectionRow(
                        data = it,
                        onSelectionChanged = { plan -> selectedPlan.value = plan },
                        onLoadingStateChanged = { loaded -> isPurchaseEnabled.value = loaded },
                        onPositioned = { coordinates ->
                            if (it is ProTypePro) animationOffset.value = coordinates.positionInParent()
                        },
                        selected = it == selectedPlan.value,
                    )
                }

                // In landscape the footer sits at the end of the scrolling column, after the rows.
                // Its callbacks read selectedPlan.value when clicked, so they act on the plan
                // selected at that moment.
                if (isLandscape()) {
                    Footer(
                        onNavigateToCompareScreen = { onPlanSelected(selectedPlan.value) },
                        onStartPurchase = { onPurchaseClick(selectedPlan.value) },
                        proType = selectedPlan.value,
                        enabled = isPurchaseEnabled.value
                    )
                }

            }

            // In portrait the footer is a Box child aligned to the bottom, drawn over the lower
            // part of the scrolling column instead of scrolling with it.
            if (isPortrait()) {
                Footer(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(
                            bottom = LocalDimens.current.padding.bottom,
                        ),
                    onNavigateToCompareScreen = { onPlanSelected(selectedPlan.value) },
                    onStartPurchase = { onPurchaseClick(selectedPlan.value) },
                    proType = selectedPlan.value,
                    enabled = isPurchaseEnabled.value
                )
            }

        }
    }
}
