/*
 * Animates between instruction modes by keying an AnimatedContent on the active state's mode. It
 * renders AnimatedInstructionContent for whichever mode is current.
 */
package app.flow.combine

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import app.flow.combine.AppTopContent.NavigationState
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.fmx.models.data.report.RoadType

/**
 * Shared Transition between the states of NavigationState.InstructionMode
 */
@Composable
internal fun SharedTransitionScope.SharedTransitionContent(
    instructionState: NavigationState.Active,
    instructionIndex: Int?,
    roadTypes: List<RoadType>,
    mode: MainViewModel.OverlayMode,
) {
    // Only a change of instructionMode starts a transition. Other changes to instructionState
    // recompose the current content without animating.
    AnimatedContent(targetState = instructionState.instructionMode) {
        // The qualified this passes the outer SharedTransitionScope, not the AnimatedContent
        // scope, as sharedScope.
        AnimatedInstructionContent(
            instructionMode = it,
            instructionIndex = instructionIndex,
            instructionState = instructionState,
            roadTypes = roadTypes,
            sharedScope = this@SharedTransitionContent,
            mode = mode
        )
    }
}
