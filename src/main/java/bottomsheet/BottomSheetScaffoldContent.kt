/*
 * Wraps a Material Scaffold for a bottom sheet. invoke resolves the top-bar color and the theme's
 * primary content color, then passes the caller's column scope and the stored sheet settings to
 * inlinedScaffoldTopBar. The scaffold's inner padding goes straight to the stored content lambda.
 */
package bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import app.compose.wrappers2.AppTheme
import app.theme.topBarColor

class BottomSheetScaffoldContent(
    private val expanded: Boolean,
    private val title: String,
    private val closable: Boolean,
    private val onDismiss: () -> Unit,
    private val navController: NavHostController,
    private val content: @Composable (paddingValues: PaddingValues) -> Unit
) {
    @Composable
    fun invoke(columnScope: ColumnScope) {
        // Both colors are resolved on each invoke before the Scaffold is built. They apply to the
        // whole scaffold background and default content color, not only the top bar.
        val backgroundColor = topBarColor()
        val contentColor = AppTheme.current().colors.content.primary
        // Scaffold computes the padding handed to content so the body starts below the top bar.
        androidx.compose.material.Scaffold(
            topBar = {
                inlinedScaffoldTopBar(
                    columnScope = columnScope,
                    expanded = expanded,
                    title = title,
                    closable = closable,
                    onDismiss = onDismiss,
                    navController = navController
                )
            },
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            content = { paddingValues -> content(paddingValues) }
        )
    }
}
