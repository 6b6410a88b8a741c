// Stand-in for the Compose image cropper the profile's crop screen uses (its library is not
// served; R8 had merged it into the app under cropper.* / cropshape.*): the crop frame's colours
// and line width, and the crop state (type, handle size, image scale, overlay shape, stroke).
package cropper.settings

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import cropshape.CropShapeType
import cropshape.CropStroke

/** Colours of the frame: [overlayColor] dims the image outside it, [outlineColor] draws it. */
class CropConfig(
    val overlayColor: Color,
    val strokeWidth: Dp,
    val outlineColor: Color,
    val handleColor: Color,
)

enum class CropType { Dynamic }

/** [shape] is the frame's shape object (cropshape.OvalCropShape, which R8 left among the app's files). */
class CropOverlay(val shapeType: CropShapeType, val shape: Any)

/** [handleSize] in pixels; the image is drawn with [contentScale]. */
class CropState(
    val cropType: CropType,
    val handleSize: Float,
    val contentScale: ContentScale,
    val overlay: CropOverlay,
    val stroke: CropStroke,
)
