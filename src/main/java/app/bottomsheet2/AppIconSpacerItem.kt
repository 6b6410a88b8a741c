/*
 * Adds a vertical gap to a lazy grid, with a height that follows observed state.
 */
package app.bottomsheet2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.DimensLocals

class AppIconSpacerItem(val showSpacer: State<Boolean>) {
    @Composable
    fun LazyGridItemScope.Content() {
        val isProOnly = showSpacer.value
        // Reading showSpacer.value during composition makes the spacer recompose when the state
        // flips: true uses the theme's dimension height and false a fixed 120dp.
        val height = if (isProOnly) DimensLocals.LocalDimens.current.size.height else 120.dp
        Spacer(modifier = Modifier.height(height))
    }
}
