/*
 * Adds a spacer to a lazy grid whose height follows visible: the theme's spacerHeight when true,
 * and a fixed 120.dp otherwise.
 */
package app.bottomsheet2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.FMXTheme

@Composable
fun LazyGridItemScope.UserPinSpacerItem( visible: State<Boolean> ) {
    Spacer(
       modifier = Modifier.height(
           height = when(visible.value)
           {
               true -> FMXTheme.dimensions.size.spacerHeight
               else -> 120.dp
           }
       )
    )
}
