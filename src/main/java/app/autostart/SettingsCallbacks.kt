/*
 * Provides small fixed callbacks through one function type: a Boolean type check, accessibility
 * descriptions, bottom-sheet anchors, slide transitions or a pop-up-to setting. The index fixed at
 * construction picks the branch on every call.
 */
package app.autostart

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.navigation.PopUpToBuilder
import bottomsheet.BottomSheetScope as BottomSheetAnchors
import app.onboarding.landing.LandingSheetValue as SheetPosition

class SettingsCallbacks(
    val index: Int,
) : (Any?) -> Any? {
    /**
     * The argument must match the type its branch casts to, or the cast throws; all branches
     * return Unit except 5 and 6, which return the transition they build.
     */
    override fun invoke(value: Any?): Any? =
        when (index) {
            // The cast result is discarded, so this branch, like 4 and any unlisted index, only
            // checks that value is a Boolean.
            0 -> {
                value as Boolean
                Unit
            }
            1 -> {
                (value as SemanticsPropertyReceiver).contentDescription = "maybe later"
                Unit
            }
            2 -> {
                val anchors = value as BottomSheetAnchors
                // Registers Collapsed at offset 0 dp and Expanded at 541 dp, each converted to
                // pixels by the scope's toPx.
                anchors.anchor(SheetPosition.Collapsed, anchors.toPx(0.dp))
                anchors.anchor(SheetPosition.Expanded, anchors.toPx(541.dp))
                Unit
            }
            3 -> {
                (value as SemanticsPropertyReceiver).contentDescription = "delay sound button"
                Unit
            }
            4 -> {
                value as Boolean
                Unit
            }
            // Enter transition sliding up, driven by a spring of stiffness 200f.
            5 -> (value as AnimatedContentTransitionScope<*>).slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Up,
                spring(stiffness = 200f),
            )
            6 -> (value as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
            )
            7 -> {
                (value as SemanticsPropertyReceiver).contentDescription = "username"
                Unit
            }
            // inclusive makes the pop-up-to target destination itself popped as well.
            8 -> {
                (value as PopUpToBuilder).inclusive = true
                Unit
            }
            else -> {
                value as Boolean
                Unit
            }
        }
}
