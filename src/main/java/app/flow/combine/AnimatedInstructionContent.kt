/*
 * Chooses which instruction composable to show for the current InstructionMode and hands it both
 * the shared transition scope and this AnimatedContentScope. It then adds a map overlay spacer
 * when the overlay mode calls for one.
 */
package app.flow.combine

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.flow.combine.AppTopContent.NavigationState
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.fmx.models.data.report.RoadType

/**
 * Animated Content between the states of NavigationState.InstructionMode
 */
@Composable
internal fun AnimatedContentScope.AnimatedInstructionContent(
    instructionMode: NavigationState.InstructionMode,
    instructionIndex: Int?,
    instructionState: NavigationState.Active,
    roadTypes: List<RoadType>,
    sharedScope: SharedTransitionScope,
    mode: MainViewModel.OverlayMode,
) {
    when (instructionMode) {
        // The receiver this, the AnimatedContentScope, is passed as the animated visibility scope,
        // the same as in the other two branches.
        NavigationState.InstructionMode.Small -> navigationInstructionSmall(
            instructionIndex,
            instructionState,
            roadTypes,
            sharedScope,
            this
        )

        NavigationState.InstructionMode.Large -> navigationInstructionLarge(
            instructionIndex = instructionIndex,
            instructionState = instructionState,
            roadTypes = roadTypes,
            sharedTransitionScope = sharedScope,
            animatedVisibilityScope = this
        )

        // The reached state needs no index, state or road types, only the two scopes.
        NavigationState.InstructionMode.DestinationReached -> navigationInstructionDestinationReached(
            sharedScope,
            this
        )
    }

    // The spacer is added only in MapOverlay mode, so other overlay modes get no extra height
    // below the instruction.
    if (mode is MainViewModel.OverlayMode.MapOverlay)
        Spacer(Modifier.size(FMXTheme.dimensions.sizes.mapOverlaySpacer))
}
