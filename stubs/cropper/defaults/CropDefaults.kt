// Stand-in for the image cropper's default frame colours (see cropper/settings/CropSettings.kt).
package cropper.defaults

import androidx.compose.ui.graphics.Color

object CropDefaults {
    /** Dims the image outside the frame. */
    val fillColor = Color(0x99000000)
    val outlineColor = Color.White
    val accentColor = Color.White
}
