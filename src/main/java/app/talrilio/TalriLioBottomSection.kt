/*
 * Lays out the bottom group of mini FAB items as a lazy column that is centred horizontally, sized
 * to its content, padded at the bottom and spaced by the theme's item spacing. Filling the rows
 * and handling clicks are left to ItemsListContent, which gets the items, colours and expanded
 * state.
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
 * The caller owns expandedState; this class only passes it on so that item clicks can toggle it.
 */
internal class TalriLioBottomSection(
    private val fabItems: List<FabItem>,
    private val colors: FabOption,
    private val expandedState: MutableState<FabState>,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        LazyColumn(
            modifier = Modifier
                .wrapContentSize()
                .padding(bottom = itemPadding()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(AppTheme.current().dimensions().itemSpacing()),
            content = ItemsListContent(fabItems, colors, expandedState),
        )
    }
}
