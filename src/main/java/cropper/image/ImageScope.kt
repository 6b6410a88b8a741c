/*
 * Plain data holder implementing ImageScope with the constraints, displayed dp size and visible
 * bitmap rect, plus the density used.
 */
package cropper.image

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect

internal data class ImageScopeImpl(
    val density: Density,
    override val constraints: Constraints,
    override val imageWidth: Dp,
    override val imageHeight: Dp,
    override val rect: IntRect,
) : ImageScope
