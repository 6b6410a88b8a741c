/*
 * Serves as the cropper's success callback. It sets both flags to false before forwarding the
 * bitmap, so the caller already sees the reset state.
 */
package app.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap

class CropSuccessHandler(
    val onCropSuccess: (ImageBitmap) -> Unit,
    val showCropper: MutableState<Boolean>,
    val showLoading: MutableState<Boolean>,
) : (ImageBitmap) -> Unit {
    override fun invoke(imageBitmap: ImageBitmap) {
        showCropper.value = false
        showLoading.value = false
        onCropSuccess.invoke(imageBitmap)
    }
}
