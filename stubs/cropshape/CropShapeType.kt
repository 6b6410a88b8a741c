// Stand-in for the image cropper's frame shapes and stroke (see cropper/settings/CropSettings.kt).
package cropshape

enum class CropShapeType { Oval }

/** Width in pixels of the frame's outline. */
class CropStroke(val width: Float)
