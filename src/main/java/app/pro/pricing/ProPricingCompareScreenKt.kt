/*
 * Builds a Compose screen that compares Pro plans. ProPricingCompareScreen keeps the chosen plan
 * and a compact-mode flag in remembered state and passes them to ProPricingContainer, which
 * renders ProPricingCompareContent. SellingPointsList stacks a header row of plan badges above a
 * lazy list. The header badges and the SubscriptionHorizontalPager rows share one PagerState, and
 * tapping either one animates that pager to the plan's page. showPurchaseError reports a failed
 * purchase with a toast, logs it to AppLogger and Crashlytics, and then finishes the hosting
 * activity.
 */
@file:JvmName("ProPricingCompareScreenKt")

package app.pro.pricing

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import app.compose.util.rememberIsPro
import app.compose.wrappers2.AppTheme
import app.util.getStringRes
import app.language.stringResourceLocale
import composables.texts.FontSpec
import composables.texts.LabelForVariant
import kotlinx.coroutines.launch
import logging2.AppLogger
import nl.talririx.fmx.activities.pro.ProType
import nl.talririx.fmcore.utils.exception.PlayBillingProductNotFoundException
import nl.talririx.R
import subscription.ProPricingContainer
import subscription.SubscriptionSelectionRow
import crashlytics.CrashlyticsLogger

@Composable
fun ProPricingCompareScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    onStartPurchase: (ProType) -> Unit,
    selectedSubscription: ProType
) {
    // The remember call has no key, so this state takes selectedSubscription only on first
    // composition and ignores later changes to the argument; the selected plan and the background
    // gradient both read from this state.
    val selectedSubscriptionState = remember { mutableStateOf(selectedSubscription) }
    // The compact-mode flag starts as true, and in this file it is only passed on to
    // ProPricingCompareContent.
    val compactModeVisible = remember { mutableStateOf(true) }

    ProPricingContainer(
        modifier = modifier,
        navController = navController,
        selectedSubscription = selectedSubscriptionState.value,
        backgroundGradient = selectedSubscriptionState.value.getBackgroundGradient(),
        features = listOf(0.01f, 0.2f, 0.5f),
        windowInsets = WindowInsets(0.dp, AppTheme.dimensions.spacing.medium, 0.dp, 0.dp),
        content = {
            ProPricingCompareContent(onStartPurchase, selectedSubscriptionState, compactModeVisible)(it)
        }
    )
}

@Composable
fun SellingPointsList(
    modifier: Modifier,
    onItemClick: (ProType) -> Unit,
    items: List<ProType>,
    selectedPlan: ProType,
    headerItems: List<List<String>>,
    pagerState: PagerState,
    bottomInset: IntSize
) {
    val context = LocalContext.current
    val stateHolder = rememberCoroutineScope()
    // Cumulative items per header page: page n holds the items of pages 0..n
    val selectedState = remember {
        // Worked example: headerItems [["a"], ["b","c"]] gives [[], ["a"], ["a","b","c"]] from
        // runningFold, and drop(1) removes the empty seed to leave [["a"], ["a","b","c"]]; because
        // remember has no key, this is computed only once.
        mutableStateOf(
            headerItems.runningFold(initial = emptyList<String>()) { accumulator, item ->
                accumulator + item
            }.drop(1)
        )
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header badges scroll the same pagerState that the list content receives, so both
        // stay on the same plan page.
        SellingPointsListHeader(items, selectedPlan, pagerState)
        LazyColumn(
            verticalArrangement = Arrangement.Absolute.spacedBy(AppTheme.dimensions.spacing.small),
        ) {
            // ProLazyListContent returns an extension on the lazy list scope, which is applied
            // here through (this).
            ProLazyListContent(
                headerItems,
                bottomInset,
                items,
                onItemClick,
                context,
                pagerState,
                stateHolder,
                selectedState
            )(this)
        }
    }
}

@Composable
fun SellingPointsListHeader(
    items: List<ProType>,
    selectedPlan: ProType,
    pagerState: PagerState
) {
    // Scrolls launched in this scope are tied to the composition and are cancelled if the header
    // leaves it.
    val stateHolder = rememberCoroutineScope()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(AppTheme.dimensions.spacing.extraLarge),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Row weights split the free width in proportion, so this label gets 0.6 / (0.6 + 0.5),
        // about 55%, and the badge row gets the rest.
        Text(
            text = stringResourceLocale(R.string.functions_common),
            style = AppTheme.typography.labelSmall,
            modifier = Modifier.weight(0.6f)
        )

        Row(
            modifier = Modifier
                .weight(0.5f)
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Absolute.spacedBy(AppTheme.dimensions.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each badge is 47dp wide, and its clicks show no indication because indication is
            // null.
            items.forEach { item ->
                val interactionSource = remember { MutableInteractionSource() }
                Box(
                    modifier = Modifier
                        .clickable(interactionSource = interactionSource, indication = null) {
                            stateHolder.launch {
                                // A badge's page is its index in items, so the pager's page order
                                // must match the order of items.
                                pagerState.animateScrollToPage(items.indexOf(item))
                            }
                        }
                        .width(47.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // When selectedPlan changes, the badge fades between full opacity and 0.3, so
                    // only the selected plan stands out.
                    val alpha by animateFloatAsState(if (selectedPlan == item) 1f else 0.3f)
                    LabelForVariant(
                        fontSpec = FontSpec.CustomFont(FontSpec.CustomFont.Size2.Tiny),
                        state = item.badge,
                        tint = AppTheme.colors.text.primary.copy(alpha = alpha)
                    )
                }
            }
        }
    }

    val parentPadding = AppTheme.dimensions.spacing.small
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                // Stretch the divider over the parent's horizontal padding
                Modifier.layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints.offset(horizontal = (parentPadding * 2).roundToPx()))
                    layout(placeable.width - (parentPadding * 2).roundToPx(), placeable.height) {
                        placeable.place(-parentPadding.roundToPx(), 0)
                    }
                }
            ),
        thickness = 0.5.dp,
        color = AppTheme.colors.text.secondary.copy(alpha = .3f)
    )
}

@Composable
fun SubscriptionHorizontalPager(
    pagerState: PagerState,
    onPageChange: (Boolean) -> Unit,
    selectedPlan: ProType,
    plans: List<ProType>
) {
    val context = LocalContext.current
    val pro = rememberIsPro()
    val infiniteTransition = rememberInfiniteTransition()

    // The offset swings from 0 to 5 and back, 1500 ms each way, and drives the bubble's motion.
    val dynamicOffset by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 5f,
        animationSpec = infiniteRepeatable(
            animation = tween(1500),
            repeatMode = RepeatMode.Reverse
        ), label = "bubble offset"
    )
    var pageWidth by remember {
        mutableFloatStateOf(0f)
    }
    val stateHolder = rememberCoroutineScope()
    // beyondViewportPageCount = 1 keeps one extra page composed on each side of the visible pages.
    HorizontalPager(
        state = pagerState,
        contentPadding = PaddingValues(horizontal = AppTheme.dimensions.spacing.large),
        beyondViewportPageCount = 1,
        pageSpacing = AppTheme.dimensions.spacing.extraSmall
    ) { page ->
        Box(
            modifier = Modifier.onGloballyPositioned { coordinates ->
                // Track the page width once the pager has settled
                if (!pagerState.isScrollInProgress) {
                    pageWidth = coordinates.size.width.toFloat()
                }
            }
        ) {
            // The bubble appears only on the page of the selected plan, only when the pager is
            // settled on page 1 (target and current page both 1), and only for users who are not
            // Pro.
            AnimatedVisibility(
                visible = (selectedPlan == plans[page]) && (pagerState.targetPage == 1 && pagerState.currentPage == 1 && !pro.value),
                modifier = Modifier.zIndex(999f),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                BubbleOffsetLabel(dynamicOffset)
            }

            // The top padding pushes the row down to leave room for the bubble, and zIndex 999
            // against 1 draws the bubble above the row.
            Box(
                modifier = Modifier
                    .padding(top = AppTheme.dimensions.spacing.extraExtraLarge)
                    .zIndex(1f)
            ) {
                SubscriptionSelectionRow(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        stateHolder.launch {
                            // A tap only scrolls the pager; selectedPlan itself comes from the
                            // caller.
                            pagerState.animateScrollToPage(page)
                        }
                    },
                    isSelected = selectedPlan == plans[page],
                    padding = PaddingValues(AppTheme.dimensions.spacing.small),
                    content = {
                        SubscriptionPagerContent(plans, page, onPageChange, context, pagerState)
                    },
                )
            }
        }
    }
}

/**
 * The context must be an Activity, because the method ends by casting it and calling finish, which
 * closes the screen.
 */
fun showPurchaseError(exception: Exception, context: Context) {
    Toast.makeText(
        context,
        if (exception is PlayBillingProductNotFoundException) {
            // Only PlayBillingProductNotFoundException gets the "unavailable" message; every other
            // exception gets the generic one.
            getStringRes(R.string.pro_purchase_unavailable, context)
        } else {
            getStringRes(R.string.pro_purchase_something_went_wrong, context)
        },
        Toast.LENGTH_LONG
    ).show()
    // A fixed fallback text replaces a null exception message, so the log line always has text
    // after the [IAP] prefix.
    AppLogger.error("[IAP]" + (exception.message ?: "Exception fetching subscription products"), exception)
    // The exception is recorded in Crashlytics before the activity is finished.
    CrashlyticsLogger.getInstance().recordException(exception)
    (context as Activity).finish()
}
