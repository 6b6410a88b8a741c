/*
 * Builds the onboarding landing screen: a statement image and headline that fade in, then an
 * animated block revealed a moment later, all inside a landing sheet layout whose backdrop colour
 * and sheet position follow a saved open flag. OnboardingLandingScreen owns the state and timing,
 * running one intro coroutine and one sheet-moving coroutine, and hands values and callbacks down.
 * ScreenContent only reads what it receives: the shared alpha Animatable and a flag that toggles
 * its AnimatedVisibility block.
 */
@file:JvmName("OnboardingLandingScreenKt")

package app.onboarding.landing

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.theme.ColorResources.LocalColors as LocalAppColors
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.language.stringResourceLocale
import modifiers.contentFrame
import nl.talririx.R
import sheet.rememberDraggableSheetState
import sheet.rememberSheetController
import systembars.SystemBarColor
import app.compose.wrappers2.appColors
import app.compose.wrappers2.AppTheme
import app.theme.itemPadding
import app.theme.topBarColor

@Composable
fun OnboardingLandingScreen(
    modifier: Modifier = Modifier,
    onContinueWithGoogleClicked: () -> Unit,
    enabled: Boolean,
    onContinueWithEmailClicked: () -> Unit,
    onPrivacyAccepted: () -> Unit,
    onSkipClicked: () -> Unit
) {
    // Shows the animated content below the statement
    var isVisible by rememberSaveable {
        mutableStateOf(false)
    }
    // Show/hide sheet
    var sheetOpen by rememberSaveable {
        mutableStateOf(false)
    }
    var sheetExpanded by rememberSaveable {
        mutableStateOf(false)
    }

    // Initialize Alpha Value, used for animation
    val alphaAnimatable = remember { Animatable(0f) }

    // Initialize Animatable Color, used for animation
    val hazeBackground = LocalAppColors.current
    val default = hazeBackground.surfaceColors.background.primary
    val transparent = hazeBackground.surfaceColors.background.secondary
    // Animates the backdrop from the primary background colour to the secondary one when sheetOpen
    // turns true, and back when it turns false, using animateColorAsState's default animation
    // spec.
    val hazeBackgroundColor by animateColorAsState(if (sheetOpen) transparent else default)

    // Keyed on Unit, so it runs once each time this composable enters composition. After 300 ms
    // both child coroutines start together: the fade ends at about 1300 ms, the same moment the
    // flag below flips.
    LaunchedEffect(Unit) {
        delay(300L)
        launch {
            alphaAnimatable.animateTo(1f, tween(1000))
        }
        launch {
            delay(1000L)
            // isVisible is saved across recreation but alphaAnimatable is not, so after recreation
            // the content fades in again from 0 while the lower block is already shown.
            isVisible = true
        }
    }

    SystemBarColor(appColors().surfaceColors.background.primary)

    // State of the bottom sheet, starting collapsed
    val currentMode = LandingSheetValue.Collapsed
    val sheetState = rememberDraggableSheetState(
        currentMode,
        { true },
        { _, _ -> }
    )
    val sheetController = rememberSheetController(sheetState)

    // Moves the sheet whenever sheetOpen changes
    LaunchedEffect(key1 = sheetOpen) {
        if (sheetOpen) {
            sheetState.expand()
        } else {
            sheetState.collapse()
        }
        // Written only after the expand or collapse call returns. If sheetOpen changes while that
        // call is suspended, the old run is cancelled before reaching here and a new run starts
        // with the new key.
        sheetExpanded = sheetOpen
    }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        containerColor = topBarColor(),
        contentWindowInsets = WindowInsets.navigationBars
    ) { paddingValues ->
        LandingSheetLayout(
            sheetController,
            hazeBackgroundColor,
            Modifier.padding(paddingValues),
            sheetContent = {
                LandingScreenSheetContent(
                    sheetOpen,
                    onPrivacyAccepted
                )
            }
        ) {
            // Arguments are positional: onContinueWithGoogleClicked fills onClick, enabled fills
            // sheetOpen, onContinueWithEmailClicked fills onExpand, onSkipClicked fills
            // onCollapse, isVisible fills enabled, and alphaAnimatable fills the last slot.
            ScreenContent(
                modifier,
                onContinueWithGoogleClicked,
                enabled,
                onContinueWithEmailClicked,
                onSkipClicked,
                isVisible,
                alphaAnimatable
            )
        }
    }
}

@Composable
fun ScreenContent(
    modifier: Modifier, onClick: () -> Unit, sheetOpen: Boolean, onExpand: () -> Unit,
    onCollapse: () -> Unit,
    enabled: Boolean,
    alphaAnimatable: Animatable<Float, AnimationVector1D>,
) {
    // Reading alphaAnimatable.value here fades the whole column, including the animated block, so
    // that block stays partly transparent if it appears before the fade ends.
    Column(
        modifier
            .fillMaxSize()
            .alpha(alphaAnimatable.value)
            .padding(horizontal = itemPadding()),
        verticalArrangement = Arrangement.SpaceAround
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.66f)
                .contentFrame(),
            verticalArrangement = Arrangement.spacedBy(
                itemPadding(),
                Alignment.CenterVertically
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painterResource(
                    if (isSystemInDarkTheme()) {
                        R.drawable.ic_onboarding_landing_statement_night
                    } else {
                        R.drawable.ic_onboarding_landing_statement
                    }
                ),
                "statement image"
            )

            Text(
                text = stringResourceLocale(R.string.no_fines_any_more),
                style = AppTheme.typography.headlineLarge.copy(textAlign = TextAlign.Center)
            )
        }
        // Visibility tracks the enabled parameter, which the caller fills with isVisible, so the
        // block appears about 1300 ms after first composition.
        AnimatedVisibility(
            enabled,
            modifier = Modifier.animateContentSize(),
            enter = fadeIn() + slideInVertically { it } + expandVertically(expandFrom = Alignment.Bottom),
            exit = fadeOut() + slideOutVertically { it } + shrinkVertically(shrinkTowards = Alignment.Bottom),
        ) {
            // AnimatedLandingContent returns a function that is invoked here with the
            // AnimatedVisibilityScope as its argument.
            AnimatedLandingContent(onClick, onExpand, onCollapse, sheetOpen)(this)
        }
    }
}
