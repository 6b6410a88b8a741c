package app.common

import androidx.compose.runtime.MutableState

/**
 * A click that raises a flag (the R8-merged lambda CropScreen builds with kind 10: its check button
 * sets showLoading, which tells the cropper to crop).
 */
class ToggleLambda(private val flag: MutableState<Boolean>, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {
        flag.value = true
    }
}
