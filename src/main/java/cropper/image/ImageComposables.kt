/*
 * Works out which part of a bitmap stays visible once it is scaled into a box, and passes that to
 * caller content. ImageWithConstraints resolves the box size from the constraints, scales the
 * bitmap with the ContentScale and derives a centred rect in bitmap pixels. ImageLayout then
 * converts the displayed size to dp and builds the ImageScope that the content runs in.
 */
package cropper.image

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import kotlin.math.max
import kotlin.math.min

/**
 * Composes [content] with the rect of bitmap pixels that is visible in the box, accounting for
 * the target [ContentScale] and the incoming constraints.
 */
@Composable
internal fun ImageWithConstraints(
    modifier: Modifier,
    imageBitmap: ImageBitmap,
    scale: ContentScale,
    option: Int,
    content: @Composable ImageScope.() -> Unit,
) {
    // Centres the image content and marks the box as an image for accessibility.
    BoxWithConstraints(
        modifier =
            modifier.semantics {
                contentDescription = ""
                role = Role.Image
            },
        contentAlignment = Alignment.Center,
    ) {
        val imageWidth = imageBitmap.width
        val imageHeight = imageBitmap.height

        // If either dimension is unbounded, both sides fall back to the larger of the minimum
        // constraint and the bitmap size; otherwise the box fills the maximum constraints.
        val hasBoundedDimension = constraints.hasBoundedWidth && constraints.hasBoundedHeight
        val hasFixedDimension = constraints.hasFixedWidth && constraints.hasFixedHeight

        val boxSize =
            IntSize(
                width =
                    if (hasBoundedDimension || hasFixedDimension) constraints.maxWidth
                    else if (constraints.minWidth < imageWidth) imageWidth else constraints.minWidth,
                height =
                    if (hasBoundedDimension || hasFixedDimension) constraints.maxHeight
                    else if (constraints.minHeight < imageHeight) imageHeight else constraints.minHeight,
            )

        val boxWidth = boxSize.width.toFloat()
        val boxHeight = boxSize.height.toFloat()

        val size = Size(imageWidth.toFloat(), imageHeight.toFloat())
        val boxSizeFloat = Size(boxWidth, boxHeight)
        // ContentScale gives a factor per axis; for example, Crop on a 1000x500 bitmap in a
        // 400x400 box gives 0.8 on both axes, so the scaled size is 800x400.
        val scaleFactor = scale.computeScaleFactor(size, boxSizeFloat)

        val scaledWidth = scaleFactor.scaleX * size.width
        val scaledHeight = scaleFactor.scaleY * size.height

        // Half the overflow, converted from screen pixels to bitmap pixels and clamped at 0 when
        // the scaled image fits; in the example (800-400)*1000/800/2 = 250, and y is 0.
        val xOffset = max((scaledWidth - boxWidth) * imageWidth / scaledWidth / 2f, 0f).toInt()
        val yOffset = max((scaledHeight - boxHeight) * imageHeight / scaledHeight / 2f, 0f).toInt()

        // The visible part in bitmap pixels, capped at the full bitmap: 1000*(400/800) = 500 wide
        // and 500 tall, so the centred square starts at x 250.
        val imageRect =
            IntRect(
                IntOffset(xOffset, yOffset),
                IntSize(
                    width = min((imageWidth * (boxWidth / scaledWidth)).toInt(), imageWidth),
                    height = min((imageHeight * (boxHeight / scaledHeight)).toInt(), imageHeight),
                ),
            )

        // Passes the scaled size, not the bitmap size, as the image dimensions.
        ImageLayout(
            constraints = constraints,
            imageBitmap = imageBitmap,
            imageRect = imageRect,
            imageWidth = scaledWidth,
            imageHeight = scaledHeight,
            boxWidth = boxSize.width,
            boxHeight = boxSize.height,
            option = option,
            content = content,
        )
    }
}

@Composable
private fun ImageLayout(
    constraints: Constraints,
    imageBitmap: ImageBitmap,
    imageRect: IntRect,
    imageWidth: Float,
    imageHeight: Float,
    boxWidth: Int,
    boxHeight: Int,
    option: Int,
    content: @Composable ImageScope.() -> Unit,
) {
    val density = LocalDensity.current
    // The reported size is the displayed image, but never larger than the box.
    val widthInDp = with(density) { imageWidth.coerceAtMost(boxWidth.toFloat()).toDp() }
    val heightInDp = with(density) { imageHeight.coerceAtMost(boxHeight.toFloat()).toDp() }
    content(
        ImageScopeImpl(
            density = density,
            constraints = constraints,
            imageWidth = widthInDp,
            imageHeight = heightInDp,
            rect = imageRect,
        )
    )
}
