/*
 * Composable wrapper whose invoke forwards the padding unchanged to the stored content lambda.
 */
package bottomsheet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

class PaddedContentLambda(
    private val content: @Composable (PaddingValues) -> Unit
) {
    @Composable
    fun invoke(paddingValues: PaddingValues) {
        content(paddingValues)
    }
}
