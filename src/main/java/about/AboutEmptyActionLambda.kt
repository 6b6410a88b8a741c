/*
 * Supplies an action-slot composable for a row that draws nothing.
 */
package about

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val AboutEmptyActionLambda: @Composable RowScope.() -> Unit = {
    // No action content
}
