/*
 * Shows a full-screen image cropper with an oval overlay, plus a floating check button at the
 * bottom end. The crop config, crop state and two visibility flags are remembered once. The
 * loading flag is passed to the cropper, and the button's action is built from that same flag.
 * Cancel and success callbacks are wrapped with the flags, so a successful crop clears both before
 * the result reaches the caller.
 */
package app.profile

import app.theme.fieldColor
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.common.ToggleLambda
import app.compose.wrappers2.AppTheme
import app.talrilio.LayoutHelpers
import app.report.sheet.MiscActionLambda
import cropper.defaults.CropDefaults
import cropper.settings.CropConfig
import cropper.settings.CropOverlay
import cropper.settings.CropState
import cropper.settings.CropType
import cropshape.CropShapeType
import cropshape.CropStroke
import cropshape.OvalCropShape
import cropper.view.CropImageView2

@Composable
fun CropScreen(onCropSuccess: (ImageBitmap) -> Unit, imageBitmap: ImageBitmap) {
    val density = LocalDensity.current
    // Converts a 20 dp corner radius to pixels at the current density, for example 40f at density
    // 2.0.
    val cornerDp = with(density) { 20.dp.toPx() }
    // Remembered without keys, so the config is built once and kept across recompositions.
    val cropConfig = remember { mutableStateOf(CropConfig(
        CropDefaults.fillColor,
        1.dp,
        CropDefaults.outlineColor,
        CropDefaults.accentColor)) }
    val showLoading = remember { mutableStateOf(false) }
    val showCropper = remember { mutableStateOf(false) }
    // The crop state captures cornerDp only once, so a later density change does not update the
    // corner radius.
    val cropState = remember { mutableStateOf(CropState(CropType.Dynamic, cornerDp, ContentScale.Fit,
        CropOverlay(CropShapeType.Oval, OvalCropShape()), CropStroke(1f))) }
    val onCanceled = remember {
        MiscActionLambda(showCropper, 11)
    }
    // Keyed on onCropSuccess so a new caller callback replaces the handler; otherwise the same
    // handler is reused.
    val onCropSuccessHandler = remember(onCropSuccess) {
        CropSuccessHandler(onCropSuccess, showCropper, showLoading)
    }
    val fabOnClickAction = remember {
        ToggleLambda(showLoading, 10)
    }
    // The Box aligns to TopStart by default, and the floating button overrides this with its own
    // BottomEnd alignment.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        CropImageView2.CropImage(imageBitmap = imageBitmap,
            config = cropConfig.value,
            cropState = cropState.value,
            onCanceled = onCanceled,
            onCropSuccess = onCropSuccessHandler,
            showLoading = showLoading.value,
            modifier = Modifier.fillMaxSize())
        FloatingActionButton(
            onClick = fabOnClickAction,
            containerColor = fieldColor(),
            contentColor = AppTheme.colors().button.foreground,
            content = ComposableSingletons2.checkIconLambda,
            modifier = LayoutHelpers.applyThemePadding(Modifier.align(
                Alignment.BottomEnd)))
    }
}
