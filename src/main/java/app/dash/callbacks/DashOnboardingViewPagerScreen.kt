/*
 * Renders a swipeable onboarding flow of two or three full-screen pages, with a fixed button and
 * page-dot overlay at the bottom. DashOnboardingViewPagerScreen owns the pager state and a
 * one-shot auto-apply flag. It passes page-specific values and the caller's callbacks down to the
 * three page composables. The pages hold no settings themselves, apart from page 3's local
 * selection. Page 1 can switch warnings and autostart on by itself after a short delay, then
 * clears the flag through its callback. The bottom buttons advance the pager, hand off to the
 * parking flow or finish through onCompleted, depending on the current page and parkingEnabled.
 */
package app.dash.callbacks

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.features.talvera.model.TripHistoryDeviceType
import buttons.PrimaryButton
import listitem.CheckableItemStyled
import listitem.switchItemWithColors as SwitchItemWithColors
import palette.SelectableItemColors
import app.compose.wrappers2.AppTheme

/**
 * Shows the warnings switch and the optional autostart switch over a background image. Every value
 * comes from the caller, so a switch only moves when the caller feeds the new value back.
 * bottomPadding reserves room for the screen's button overlay.
 */
@Composable
internal fun DashOnboardingPage1(
    warningsOn: Boolean,
    onWarningsChanged: (Boolean) -> Unit,
    onAutoStartChanged: (Boolean) -> Unit,
    autoStartOn: Boolean,
    showAutoStart: Boolean,
    bottomPadding: Dp,
    autoApply: Boolean,
    onWarningsAutomaticallyChanged: () -> Unit,
) {
    // The effect exists only while autoApply is true. Once onWarningsAutomaticallyChanged makes
    // the caller pass false, this branch leaves composition and any running effect is cancelled.
    if (autoApply) {
        // A fresh key restarts the effect on every recomposition while auto-applying
        LaunchedEffect(Any()) {
            // If Page1 recomposes during this wait, for example after a callback updates
            // warningsOn, the coroutine is cancelled and the wait starts again. The changes
            // therefore land only after 500 ms without a recomposition.
            delay(500)
            // These guards make a restarted run harmless: a setting that is already on is not sent
            // again, so only the missing ones are switched on.
            if (!warningsOn) onWarningsChanged(true)
            // Autostart is switched on only when its switch is shown; with showAutoStart false its
            // value is left untouched.
            if (showAutoStart && !autoStartOn) onAutoStartChanged(true)
            delay(50)
            // Called last, after a 50 ms pause; in the screen this clears autoApply and ends the
            // auto-apply phase. If a recomposition cancels the run before this point, the
            // restarted run reaches it instead.
            onWarningsAutomaticallyChanged()
        }
    }

    Box {
        Image(
            painter = painterResource(id = R.drawable.dash_onboarding_background_2),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // The gradient fades from transparent at the column top to the outline colour. endY takes
        // the bare number 400 as pixels, and TileMode.Clamp keeps the outline colour below it.
        // Padding is applied after background, so the gradient also fills the bottomPadding strip
        // behind the overlay.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            AppTheme.colors.primaryColors.outline,
                        ),
                        startY = 0f,
                        endY = 400.dp.value,
                        tileMode = TileMode.Clamp,
                    ),
                )
                .padding(bottom = bottomPadding),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.configure_app),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimensions.padding.medium)
                    .padding(top = AppTheme.dimensions.padding.medium, bottom = AppTheme.dimensions.padding.small),
                color = AppTheme.colors.primaryColors.onPrimary,
                fontSize = AppTheme.dimensions.textSizes.title,
                fontWeight = FontWeight.W800,
                textAlign = TextAlign.Center,
                lineHeight = 41.6.sp,
            )
            Text(
                text = stringResource(id = R.string.configure_app_desc),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimensions.padding.medium)
                    .padding(bottom = AppTheme.dimensions.padding.large),
                color = AppTheme.colors.primaryColors.onPrimary,
                fontSize = AppTheme.dimensions.textSizes.subtitle,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                lineHeight = 27.sp,
            )
            // Checked follows warningsOn directly, and the switch's new value is passed straight
            // to the caller.
            SwitchItemWithColors(
                modifier = Modifier.height(60.dp),
                onCheckedChange = { onWarningsChanged(it) },
                text = stringResource(id = R.string.disable_warnings),
                textColor = AppTheme.colors.primaryColors.onPrimary,
                checked = warningsOn,
                backgroundColor = Color.Transparent,
            )
            Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing.large))
            // The disabled description is shown whenever autoApply is true, whatever warningsOn
            // is. animateContentSize animates the height change when the other text, which may
            // wrap to a different number of lines, replaces it.
            Text(
                text = if (!warningsOn && !autoApply) {
                    stringResource(id = R.string.dash_all_warnings_enabled_description)
                } else {
                    stringResource(id = R.string.dash_all_warnings_disabled_description)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimensions.padding.large)
                    .padding(bottom = AppTheme.dimensions.padding.large)
                    .animateContentSize(),
                color = AppTheme.colors.secondaryColors.onSurface,
                fontSize = AppTheme.dimensions.textSizes.body,
                fontWeight = FontWeight.W500,
                lineHeight = AppTheme.dimensions.lineHeights.body,
            )
            // The autostart switch and its description appear only when showAutoStart is true;
            // otherwise the column ends after the warnings text.
            if (showAutoStart) {
                // This switch is inverted: it shows as checked when autoStartOn is false, and
                // onAutoStartChanged gets the negation of the switch state. Example: with
                // autoStartOn false the switch is on; turning it off gives it = false and sends
                // true.
                SwitchItemWithColors(
                    modifier = Modifier.height(60.dp),
                    onCheckedChange = { onAutoStartChanged(!it) },
                    text = stringResource(id = R.string.common_autostart),
                    textColor = AppTheme.colors.primaryColors.onPrimary,
                    checked = !autoStartOn,
                    backgroundColor = Color.Transparent,
                )
                Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing.large))
                // Follows the same rule as the warnings text: the disabled description wins
                // whenever autoApply is true, else autoStartOn picks the text.
                Text(
                    text = if (!autoStartOn && !autoApply) {
                        stringResource(id = R.string.dash_autostart_enabled_description)
                    } else {
                        stringResource(id = R.string.dash_autostart_disabled_description)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.dimensions.padding.large)
                        .padding(bottom = AppTheme.dimensions.padding.large)
                        .animateContentSize(),
                    color = AppTheme.colors.secondaryColors.onSurface,
                    fontSize = AppTheme.dimensions.textSizes.body,
                    fontWeight = FontWeight.W500,
                    lineHeight = AppTheme.dimensions.lineHeights.body,
                )
            }
        }
    }
}

/**
 * Static page whose background image is picked by isAlternate. It has no callbacks, so the
 * screen's overlay buttons handle every action while it is shown.
 */
@Composable
internal fun DashOnboardingPage2(
    isAlternate: Boolean,
    bottomPadding: Dp,
) {
    Box {
        Image(
            painter = painterResource(id = if (isAlternate) R.drawable.dash_onboarding_background_3_a else R.drawable.dash_onboarding_background_3_b),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // A black strip exactly bottomPadding tall at the page bottom. The column below applies
        // padding before its background, so its gradient stops above this strip, and the strip
        // fills the rest. The screen passes 200 dp when parking is disabled, the case where the
        // overlay shows a second button, and 148 dp otherwise.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(bottomPadding)
                .background(Color.Black),
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = bottomPadding)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            AppTheme.colors.primaryColors.outline,
                        ),
                        startY = 0f,
                        endY = 400.dp.value,
                        tileMode = TileMode.Clamp,
                    ),
                )
                .animateContentSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.parking_with_dash),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimensions.padding.medium)
                    .padding(top = AppTheme.dimensions.padding.medium, bottom = AppTheme.dimensions.padding.small),
                color = AppTheme.colors.primaryColors.onPrimary,
                fontSize = AppTheme.dimensions.textSizes.title,
                fontWeight = FontWeight.W800,
                textAlign = TextAlign.Center,
                lineHeight = 41.6.sp,
            )
            Text(
                text = stringResource(id = R.string.parking_with_dash_desc),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimensions.padding.medium)
                    .padding(bottom = AppTheme.dimensions.padding.large),
                color = AppTheme.colors.primaryColors.onPrimary,
                fontSize = AppTheme.dimensions.textSizes.subtitle,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                lineHeight = 27.sp,
            )
        }
    }
}

/**
 * Lets the user pick Dash or Phone as a TripHistoryDeviceType. The choice is kept in local state
 * to drive the checkmarks and is reported to the caller on each tap.
 */
@Composable
internal fun DashOnboardingPage3(
    onTripHistoryDeviceTypeChanged: (TripHistoryDeviceType) -> Unit,
    bottomPadding: Dp,
    currentDeviceType: TripHistoryDeviceType,
) {
    // Seeded from currentDeviceType only on first composition. remember has no key, so a later
    // change to currentDeviceType does not reset the selection; the checkmarks follow taps made
    // here.
    val selectedType = remember { mutableStateOf(currentDeviceType) }
    Box {
        Image(
            painter = painterResource(id = R.drawable.dash_onboarding_background_4),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // As on page 2, padding comes before background, so the gradient ends bottomPadding above
        // the bottom of the page.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = bottomPadding)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            AppTheme.colors.primaryColors.outline,
                        ),
                        startY = 0f,
                        endY = 400.dp.value,
                        tileMode = TileMode.Clamp,
                    ),
                )
                .animateContentSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(id = R.string.save_trips_with_dash),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimensions.padding.large)
                    .padding(top = AppTheme.dimensions.padding.medium, bottom = AppTheme.dimensions.padding.small),
                color = AppTheme.colors.primaryColors.onPrimary,
                fontSize = AppTheme.dimensions.textSizes.title,
                fontWeight = FontWeight.W800,
                textAlign = TextAlign.Center,
                lineHeight = 41.6.sp,
            )
            Text(
                text = stringResource(id = R.string.save_trips_with_dash_desc),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimensions.padding.large)
                    .padding(bottom = AppTheme.dimensions.padding.large),
                color = AppTheme.colors.primaryColors.onPrimary,
                fontSize = AppTheme.dimensions.textSizes.subtitle,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                lineHeight = 27.sp,
            )
            // Checked only when the local selection is Dash; a value that is neither Dash nor
            // Phone leaves both items unchecked. The change lambda ignores its Boolean, so tapping
            // an item that is already selected sends the same type to the caller again.
            CheckableItemStyled(
                modifier = Modifier
                    .height(60.dp)
                    .padding(horizontal = AppTheme.dimensions.padding.extraLarge),
                text = stringResource(id = R.string.dash),
                textColor = AppTheme.colors.primaryColors.onSecondary,
                checked = selectedType.value is TripHistoryDeviceType.Dash,
                colors = SelectableItemColors.Custom(
                    AppTheme.colors.primaryColors.onSecondary,
                    AppTheme.colors.primaryColors.outline,
                    AppTheme.colors.primaryColors.outline,
                    AppTheme.colors.secondaryColors.onSurface,
                    AppTheme.colors.primaryColors.onSecondary,
                ),
                backgroundColor = Color.Transparent,
                onCheckedChange = {
                    selectedType.value = TripHistoryDeviceType.Dash
                    onTripHistoryDeviceTypeChanged(TripHistoryDeviceType.Dash)
                },
            )
            // Uses the same pattern as the Dash item, but selects Phone and uses the background
            // colour where the Dash item uses outline.
            CheckableItemStyled(
                modifier = Modifier
                    .height(60.dp)
                    .padding(horizontal = AppTheme.dimensions.padding.extraLarge),
                text = stringResource(id = R.string.fm_app),
                textColor = AppTheme.colors.primaryColors.onPrimary,
                checked = selectedType.value is TripHistoryDeviceType.Phone,
                colors = SelectableItemColors.Custom(
                    AppTheme.colors.primaryColors.onPrimary,
                    AppTheme.colors.primaryColors.background,
                    AppTheme.colors.primaryColors.background,
                    AppTheme.colors.secondaryColors.onSurface,
                    AppTheme.colors.primaryColors.onPrimary,
                ),
                backgroundColor = Color.Transparent,
                onCheckedChange = {
                    selectedType.value = TripHistoryDeviceType.Phone
                    onTripHistoryDeviceTypeChanged(TripHistoryDeviceType.Phone)
                },
            )
            Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing.medium))
            Text(
                text = stringResource(id = R.string.save_trips_with_dash_desc_2),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimensions.padding.small)
                    .padding(bottom = AppTheme.dimensions.padding.large),
                color = AppTheme.colors.secondaryColors.onSurface,
                fontSize = AppTheme.dimensions.textSizes.body,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                lineHeight = AppTheme.dimensions.lineHeights.body,
            )
        }
    }
}

/**
 * Hosts the pager and the bottom overlay. Setting values arrive as parameters and every change
 * goes out through the callbacks, so the caller must feed updated values back for the switches to
 * move. parkingEnabled decides page 2's image, padding and the overlay's buttons.
 */
@Composable
internal fun DashOnboardingViewPagerScreen(
    showTripHistoryPage: Boolean,
    parkingEnabled: Boolean,
    autoStartOn: Boolean,
    showAutoStart: Boolean,
    warningsOn: Boolean,
    autoApplyInitial: Boolean,
    currentDeviceType: TripHistoryDeviceType,
    onWarningsChanged: (Boolean) -> Unit,
    onAutoStartChanged: (Boolean) -> Unit,
    onTripHistoryDeviceTypeChanged: (TripHistoryDeviceType) -> Unit,
    onCompleted: () -> Unit,
    onStartParkingFlow: () -> Unit,
) {
    // Without the trip history page the pager only shows the first two pages
    val pagerState = rememberPagerState(pageCount = { if (showTripHistoryPage) 3 else 2 })
    // Scope for the page-scroll animations launched from the button click handlers, which cannot
    // suspend themselves.
    val scope = rememberCoroutineScope()
    // Held here rather than in Page1, so it outlives page 0 leaving the pager's composition. It is
    // seeded once from autoApplyInitial, later changes to that parameter are ignored, and the code
    // here only ever sets it to false. Swiping away from page 0 before the effect finishes cancels
    // it; the effect runs again on return because the flag is still true.
    val autoApply = remember { mutableStateOf(autoApplyInitial) }

    // Later children draw on top, so the overlay Column covers the bottom of the pager.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.primaryColors.background),
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
        ) { page ->
            when (page) {
                // Page 0 always gets 148 dp of bottom padding and the shared autoApply flag; its
                // completion callback clears that flag.
                0 -> {
                    DashOnboardingPage1(
                        warningsOn = warningsOn,
                        onWarningsChanged = onWarningsChanged,
                        onAutoStartChanged = onAutoStartChanged,
                        autoStartOn = autoStartOn,
                        showAutoStart = showAutoStart,
                        bottomPadding = 148.dp,
                        autoApply = autoApply.value,
                        onWarningsAutomaticallyChanged = { autoApply.value = false },
                    )
                }
                // parkingEnabled both picks the background image and sets the bottom padding: 200
                // dp when parking is off, 148 dp when it is on.
                1 -> {
                    DashOnboardingPage2(
                        isAlternate = parkingEnabled,
                        bottomPadding = if (!parkingEnabled) 200.dp else 148.dp,
                    )
                }
                // Reached only when pageCount is 3, that is, when showTripHistoryPage is true.
                2 -> {
                    DashOnboardingPage3(
                        onTripHistoryDeviceTypeChanged = onTripHistoryDeviceTypeChanged,
                        bottomPadding = 148.dp,
                        currentDeviceType = currentDeviceType,
                    )
                }
            }
        }
        // With no startY or endY, the gradient spans the column's full height. The three colours
        // put transparent at the top and outline at the middle and bottom, so the lower half of
        // the overlay is solid outline.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            AppTheme.colors.primaryColors.outline,
                            AppTheme.colors.primaryColors.outline,
                        ),
                        tileMode = TileMode.Clamp,
                    ),
                ),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = AppTheme.dimensions.padding.large)
                    .padding(bottom = AppTheme.dimensions.spacing.extraLarge),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // animateContentSize animates the height change when the second button appears on
                // page 1 or disappears on other pages.
                Column(horizontalAlignment = Alignment.Start, modifier = Modifier.animateContentSize()) {
                    PrimaryButton(
                        modifier = Modifier
                            .height(60.dp)
                            .width(260.dp),
                        text = if (pagerState.currentPage == 1 && !parkingEnabled) {
                            stringResource(id = R.string.parking_enable_action)
                        } else {
                            stringResource(id = R.string.action_continue)
                        },
                        textSize = AppTheme.dimensions.textSizes.button,
                        onClick = {
                            when {
                                // Order matters: the parking check comes first, so on page 1 with
                                // parking disabled this button starts the parking flow and never
                                // advances the pager.
                                pagerState.currentPage == 1 && !parkingEnabled -> onStartParkingFlow()
                                // Advances one page while not on the last page. Example: with 3
                                // pages, page 0 goes to 1 and page 1 goes to 2 when parking is
                                // enabled, and on page 2 the else branch calls onCompleted. With 2
                                // pages and parking enabled, page 1 is last and completes.
                                pagerState.currentPage < pagerState.pageCount - 1 -> scope.launch {
                                    // A dampingRatio of 0.75 is below 1, so the spring overshoots
                                    // slightly before settling; stiffness 200 is the same value as
                                    // Spring.StiffnessLow.
                                    pagerState.animateScrollToPage(
                                        page = pagerState.currentPage + 1,
                                        animationSpec = spring(dampingRatio = 0.75f, stiffness = 200f),
                                    )
                                }
                                else -> onCompleted()
                            }
                        },
                    )
                    // The skip button appears exactly when the primary button is in parking mode.
                    // It offers a way past page 1 without starting the parking flow; swiping the
                    // pager also moves on.
                    if (pagerState.currentPage == 1 && !parkingEnabled) {
                        PrimaryButton(
                            modifier = Modifier
                                .height(60.dp)
                                .width(260.dp),
                            text = stringResource(id = R.string.i_will_do_it_later),
                            backgroundColor = Color.Transparent,
                            textSize = AppTheme.dimensions.textSizes.button,
                            onClick = {
                                if (pagerState.currentPage < pagerState.pageCount - 1) {
                                    // With 3 pages this moves to the trip history page. With 2
                                    // pages, page 1 is the last page and the else branch finishes
                                    // onboarding instead.
                                    scope.launch {
                                        pagerState.animateScrollToPage(
                                            page = pagerState.currentPage + 1,
                                            animationSpec = spring(dampingRatio = 0.75f, stiffness = 200f),
                                        )
                                    }
                                } else {
                                    onCompleted()
                                }
                            },
                        )
                    }
                }
                // Page dots, one per page, so the count drops to two when showTripHistoryPage is
                // false.
                Row(
                    modifier = Modifier
                        .height(AppTheme.dimensions.spacing.large)
                        .animateContentSize(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small),
                ) {
                    // iteration runs from 0 to pageCount minus 1, matching the page indices, so
                    // exactly one dot matches currentPage and takes the onSecondary colour.
                    repeat(pagerState.pageCount) { iteration ->
                        val color = if (pagerState.currentPage == iteration) {
                            AppTheme.colors.primaryColors.onSecondary
                        } else {
                            AppTheme.colors.secondaryColors.inactive
                        }
                        // clip comes before background, so the fill is drawn round; size fixes
                        // each dot at the theme's small size.
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .background(color)
                                .size(size = AppTheme.dimensions.sizes.small)
                                .animateContentSize(),
                        )
                    }
                }
            }
        }
    }
}
