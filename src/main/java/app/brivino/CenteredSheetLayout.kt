/*
 * Wraps column-scoped content in a full-size column that stacks it from the top and centers each
 * child horizontally.
 */
package app.brivino

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class CenteredSheetLayout(private val content: @Composable ColumnScope.() -> Unit): @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The content gets this Column's own scope as receiver, so weights and alignments act
            // inside the full-size column.
            content()
        }
    }
}
