/*
 * Builds the landing screen as a bottom-sheet scaffold, with the privacy policy in the sheet and
 * the screen content in the body. Sheet state, colors, flags and callbacks all come from the
 * caller, so this composable keeps no state of its own; it only reads the visible flag and clears
 * the expanded flag.
 */
package app.onboarding.landing

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import bottomsheet.DefaultBottomSheet
import sheet.BottomSheetState as p0
import app.compose.wrappers2.AppTheme

/**
 * innerPadding and modifier act at different levels: innerPadding pads the whole sheet scaffold,
 * while modifier goes only to the body content.
 */
@Composable
fun LandingScreenScaffold(
    innerPadding: PaddingValues,
    sheetState: p0<LandingSheetValue>,
    containerColor: State<Color>,
    onDismiss: () -> Unit,
    expandedState: MutableState<Boolean>,
    modifier: Modifier,
    onAction: () -> Unit,
    enabled: Boolean,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    alphaAnimatable: Animatable<Float, AnimationVector1D>,
    visibleState: MutableState<Boolean>,
) {
    // Closing the policy sheet calls onDismiss before setting expandedState to false;
    // containerColor is read through State, so a new value recomposes this call.
    DefaultBottomSheet(
        modifier = Modifier.padding(innerPadding),
        sheetContent = {
            PrivacyPolicySheetContent(
                onClose = {
                    onDismiss()
                    expandedState.value = false
                }
            )
        },
        sheetState = sheetState,
        sheetPeekHeight = 0.dp,
        sheetContainerColor = AppTheme.current.colors.background.primary,
        sheetContentColor = AppTheme.current.colors.onSurface,
        containerColor = containerColor.value,
        contentColor = AppTheme.current.colors.onBackground,
    ) { _ ->
        ScreenContent(
            modifier = modifier,
            onAction = onAction,
            enabled = enabled,
            onExpand = onExpand,
            onCollapse = onCollapse,
            visible = visibleState.value,
            alphaAnimatable = alphaAnimatable
        )
    }
}
