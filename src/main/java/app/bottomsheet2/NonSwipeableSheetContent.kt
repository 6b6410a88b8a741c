/*
 * Lays out a bottom sheet as a column with an optional header on top and, below it, the body and
 * optional footer in a padded inner column spaced by the theme's regular spacing.
 */
package app.bottomsheet2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.theme.screenPadding

/**
 * Each lambda is called directly with the current composer and a changed value of 0; a null header
 * or footer is simply not emitted.
 */
@Composable
fun NonSwipeableSheetContent(
    header: ComposableLambda?,
    body: ComposableLambda,
    footer: ComposableLambda?,
) {
    Column(modifier = Modifier) {
        // Optional header
        header?.invoke(currentComposer, 0)
        // Body and optional footer, spaced and padded
        Column(
            modifier =
                Modifier
                    .padding(
                        horizontal = screenPadding(),
                    )
                    .padding(bottom = 38.dp),
            verticalArrangement = Arrangement.spacedBy(
                AppTheme.dimensions().spacing().regular(),
            ),
            content = {
                body.invoke(currentComposer, 0)
                footer?.invoke(currentComposer, 0)
            },
        )
    }
}
