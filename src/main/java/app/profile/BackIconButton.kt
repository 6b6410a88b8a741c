/*
 * Renders a back button that shows the shared close icon, sized from the theme and padded by small
 * spacing at the start and screen padding at the end.
 */
package app.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose.wrappers2.AppTheme
import app.ui.wrapper.MultiCaseInvoker
import app.theme.screenPadding
import app.theme.smallSpacing

class BackIconButton(val onBackClick: () -> Unit) {
    @Composable
    fun Content() {
        val backIconButtonModifier = Modifier.padding(
            start = smallSpacing(),
            end = screenPadding())
            .size(AppTheme.dimensions().icons.buttonSize)
        // Keyed on onBackClick, so the click wrapper is rebuilt only when a new callback instance
        // arrives and otherwise stays the same object across recompositions.
        val backIconButtonOnClick = remember(onBackClick) { MultiCaseInvoker(onBackClick, 3) }
        IconButton(onClick = backIconButtonOnClick, modifier = backIconButtonModifier,
            content = ComposableSingletons2.closeIconLambda)
    }
}
