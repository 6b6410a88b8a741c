/*
 * Renders the extra row items that match the requested guidance kind, or nothing when no kind is
 * given.
 */
package app.flow.combine

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.flow.combine.AppTopContent.NavigationState

/**
 * Extra Navigation Content
 */
@Composable
internal fun RowScope.ExtraNavigationContent(
    guidanceType: ExtraNavigationContentKind?,
    instructionState: NavigationState.Active,
) {
    // A null kind returns early, so the row gets no items.
    guidanceType ?: return

    when (guidanceType) {
        // Each kind maps to exactly one item builder that reads from the same active state.
        ExtraNavigationContentKind.LaneGuidance -> laneGuidanceItems(instructionState)
        ExtraNavigationContentKind.NextDirection -> nextDirections(instructionState)
    }
}
