// Stand-in for the image cropper's view (see cropper/settings/CropSettings.kt): shows the image
// with a round frame over the largest centred square it holds, dims what lies outside, and crops
// that square from the bitmap once the caller sets showLoading; back cancels.
package cropper.view

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import cropper.settings.CropConfig
import cropper.settings.CropState
import kotlin.math.min

object CropImageView2 {

    @Composable
    fun CropImage(
        imageBitmap: ImageBitmap,
        config: CropConfig,
        cropState: CropState,
        onCanceled: () -> Unit,
        onCropSuccess: (ImageBitmap) -> Unit,
        showLoading: Boolean,
        modifier: Modifier = Modifier,
    ) {
        BackHandler(onBack = onCanceled)
        LaunchedEffect(showLoading) {
            if (showLoading) onCropSuccess(cropCenterSquare(imageBitmap))
        }
        // The frame is fixed on the centred square: handleSize, the stroke, the overlay shape and
        // handleColor are not used, so nothing can be dragged, where the library's Dynamic crop
        // type lets the user move and resize the frame by its handles.
        Box(modifier) {
            Image(imageBitmap, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = cropState.contentScale)
            Canvas(Modifier.fillMaxSize()) {
                val scale = min(size.width / imageBitmap.width, size.height / imageBitmap.height)
                val side = min(imageBitmap.width, imageBitmap.height) * scale
                val frame = Rect(Offset((size.width - side) / 2, (size.height - side) / 2), Size(side, side))
                val outside = Path().apply {
                    fillType = PathFillType.EvenOdd
                    addRect(Rect(Offset.Zero, size))
                    addOval(frame)
                }
                drawPath(outside, config.overlayColor)
                drawOval(config.outlineColor, frame.topLeft, frame.size, style = Stroke(config.strokeWidth.toPx()))
            }
        }
    }

    /** The largest centred square of [image]. */
    fun cropCenterSquare(image: ImageBitmap): ImageBitmap {
        val bitmap = image.asAndroidBitmap()
        val side = min(bitmap.width, bitmap.height)
        return Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side).asImageBitmap()
    }
}
