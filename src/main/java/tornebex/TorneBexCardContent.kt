/*
 * Wraps the caller's composable content in a centred column padded from theme dimensions, for use
 * as a card body.
 */
package tornebex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.wrappers2.AppTheme

@Composable
private fun TorneBexCardContent(
    content: @Composable ColumnScope.() -> Unit,
) {
    // SpaceBetween pushes the first and last children to the edges when the column has spare
    // height. ColumnScope lets the content use weight and align.
    Column(
        modifier = Modifier.padding(
            horizontal = AppTheme.dimensions.space2.size,
            vertical = AppTheme.dimensions.space3.size),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ){
        content()
    }
}
