/*
 * Holds two shared Compose slot lambdas for a bottom sheet: a transparent drag handle and a
 * padding-taking content slot that draws nothing.
 */
package app.lambdas

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import bottomsheet.DragHandle

internal object PaymentSheetLambdas {
    @JvmField
    val lambda1: @Composable () -> Unit = {
        DragHandle(color = Color.Transparent)
    }

    @JvmField
    val lambda2: @Composable (PaddingValues) -> Unit = {
    }
}
