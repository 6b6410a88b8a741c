/*
 * Lazy-list item content that adds vertical blank space, using the theme's padding fontSize
 * dimension as its height.
 */
package parking.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.wrappers2.FMXTheme

object SpacerItemContent {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The height is read from FMXTheme on each composition, so it follows whichever theme
        // dimensions are currently provided.
        Spacer(modifier = Modifier.height(FMXTheme.dimensions.padding.fontSize))
    }
}
