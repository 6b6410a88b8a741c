/*
 * Wraps SubcomposeLayout around a DimensionMeasurePolicy so dependent content can be composed with
 * the measured size of the main content.
 */
package app.compose.wrappers3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.SubcomposeLayout

@Composable
fun DimensionSubcomposeLayout(
    modifier: Modifier,
    placeLeadingFirst: Boolean,
    mainContent: @Composable () -> Unit,
    dependentContent: @Composable (size: Size) -> Unit,
) {
    SubcomposeLayout(
        modifier,
        remember(mainContent, dependentContent, placeLeadingFirst) {
            DimensionMeasurePolicy(mainContent, dependentContent, placeLeadingFirst)
        }
    )
}
