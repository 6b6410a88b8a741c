/*
 * Lays out the top group of mini FAB items as a centred lazy column that is sized to its content
 * and spaced by the theme's item spacing.
 */
package app.talrilio

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.itemPadding
import app.compose.wrappers2.AppTheme

/**
 * Mirror of the bottom section with top padding. Kind 0 makes TalriLioDispatchLambda fill the
 * column with fabItems, and clicking one toggles expandedState.
 */
internal class TalriLioTopSection(
    private val fabItems: List<FabItem>,
    private val colors: FabOption,
    private val expandedState: MutableState<FabState>,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The dispatch lambda's constructor takes the item list, colours and expanded state in its
        // items, state and onDone slots, which the kind-0 branch casts back to those types.
        // Passing them in another order would make those casts fail at composition.
        LazyColumn(
            modifier = Modifier.wrapContentSize().padding(top = itemPadding()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(AppTheme.current().dimensions().itemSpacing()),
            content = TalriLioDispatchLambda(fabItems, colors, 0, expandedState),
        )
    }
}
