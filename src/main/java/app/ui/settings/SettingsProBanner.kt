/*
 * Lays a pro upsell banner over caller-supplied content and animates it. The main composable draws
 * the content in a Box, then slides the banner in at the bottom. Whether the content can still
 * scroll forward drives the banner's horizontal padding and elevation, while the config's progress
 * flow drives a repeated bounce value. A second overload maps differently named parameters onto
 * the first and turns the IntSize its callback receives from pixels into dp.
 */
package app.ui.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.wrappers2.FMXTheme
import nl.talririx.R

/**
 * The banner shows only while visible is false. When enabled is true the padding and elevation use
 * bouncy springs, and otherwise plain springs; onClose, text and onProBannerClicked pass straight
 * to ProBannerContent.
 */
@Composable
fun SettingsProBanner(
    modifier: Modifier = Modifier,
    state: AnimationConfig,
    onProBannerClicked: () -> Unit,
    onClose: ((IntSize) -> Unit)? = null,
    enabled: Boolean = false,
    visible: Boolean,
    scrollState: ScrollState,
    text: String = stringResource(R.string.settings_warnings_pro_banner_body_text),
    content: @Composable BoxScope.() -> Unit
) {

    val coroutineScope = rememberCoroutineScope()

    //The content behind the banner
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first so the banner, a later child of the same Box, sits on top of it.
        content()

        // Derived from the scroll position: true once the content can't scroll any further
        val isBannerExpanded = remember { derivedStateOf { !scrollState.canScrollForward } }

        // At the end of the scroll the padding moves to spacing.padding, and while more content
        // lies below it moves to spacing.radius. With enabled false, the default spring eases
        // between the two without overshoot.
        val horizontalPadding by animateDpAsState(
            targetValue = if (isBannerExpanded.value) FMXTheme.dimensions.spacing.padding else FMXTheme.dimensions.spacing.radius,
            animationSpec = if (enabled) spring(
                dampingRatio = Spring.DampingRatioMediumBouncy,
                stiffness = Spring.StiffnessLow
            ) else spring(visibilityThreshold = Dp.VisibilityThreshold),
            label = "Pro banner horizontal padding"
        )

        // While the content can still scroll, the banner floats at 20.dp; at the end of the scroll
        // it settles to 0.dp and lies flat.
        val elevation by animateDpAsState(
            targetValue = if (isBannerExpanded.value) 0.dp else 20.dp,
            animationSpec = if (enabled) spring(
                dampingRatio = Spring.DampingRatioMediumBouncy,
                stiffness = Spring.StiffnessMediumLow
            ) else spring(visibilityThreshold = Dp.VisibilityThreshold),
            label = "Pro banner elevation"
        )

        // Collected with lifecycle awareness, so updates pause while the lifecycle is below
        // started; each new emission becomes the bounce target.
        val bannerAnimationSpeed by state.progress
            .collectAsStateWithLifecycle()

        // Animates toward the value from progress, each change replaying the keyframes
        // retryCount times; Reverse plays every other pass backwards, so an odd count ends
        // forward. onBounceFinished runs when the animation settles.
        val bannerAnimation by animateFloatAsState(
            targetValue = bannerAnimationSpeed,
            animationSpec = repeatable(
                iterations = state.retryCount,
                animation = keyframes {

                    -23.0f at 333 with CubicBezierEasing(
                        0.72f,
                        0f,
                        1f,
                        1f
                    )
                    // Within one pass the value reaches -23 at 333 ms and 23 at 1666 ms. The cubic
                    // easing shapes the stretch between these two keyframes, and
                    // LinearOutSlowInEasing the stretch after 1666 ms.
                    23.0f at 1666 with LinearOutSlowInEasing

                },
                repeatMode = RepeatMode.Reverse
            ),
            label = "Banner bounce",
            finishedListener = { state.onBounceFinished() }
        )

        // slideInVertically { it } starts the banner one full height below its slot, and the exit
        // slides it back down by the same distance.
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.BottomCenter),
            visible = !visible,
            enter = slideInVertically { it },
            exit = slideOutVertically { it },
        ) {
            // The caller's modifier goes to the banner, not the outer Box, which uses a bare
            // Modifier.
            ProBannerContent(
                modifier = modifier,
                onClose = onClose,
                onProBannerClicked = onProBannerClicked,
                text = text,
                padding = horizontalPadding,
                bounce = bannerAnimation,
                elevation = elevation
            )
        }

    }
}

/**
 * The banner in the form the focus mode screen calls it: [coroutineAction] opens the pro offer,
 * [animateSwitchTo] (pro) hides the banner, [topPadding] turns on the bouncy padding and elevation
 * springs, and [onPressInfo] gets the banner's measured size in dp.
 */
@Composable
fun SettingsProBanner(
    modifier: Modifier = Modifier,
    state: AnimationConfig,
    coroutineAction: Function0<*>,
    animateSwitchTo: Boolean,
    topPadding: Boolean = false,
    titleText: String = stringResource(R.string.settings_warnings_pro_banner_body_text),
    onPressInfo: ((DpOffset) -> Unit)? = null,
    menuContent: @Composable BoxScope.() -> Unit,
    scrollState: ScrollState,
) {
    // Read during composition because toDp needs a Density, and the size callback runs later,
    // outside composition.
    val density = LocalDensity.current
    // A null onPressInfo leaves onClose null. Otherwise, at density 2, a 300 by 120 px size is
    // reported as DpOffset(150.dp, 60.dp).
    SettingsProBanner(
        modifier = modifier,
        state = state,
        onProBannerClicked = { coroutineAction() },
        onClose = onPressInfo?.let { report ->
            { size: IntSize -> report(with(density) { DpOffset(size.width.toDp(), size.height.toDp()) }) }
        },
        enabled = topPadding,
        visible = animateSwitchTo,
        scrollState = scrollState,
        text = titleText,
        content = menuContent,
    )
}

/**
 * remember keeps one AnimationConfig across recompositions.
 */
@Composable
fun rememberSettingsProBannerState() =
    remember { mutableStateOf(AnimationConfig()) }
