/*
 * Shows a signal full-screen by hosting one remembered SignalView in Compose, over a black
 * backdrop whose opacity follows animProgress. The view gets the current signal on each
 * recomposition and again in the AndroidView update block. A LaunchedEffect reruns signalEffect
 * whenever the signal changes.
 */
package app.composables.signaling

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.overlay.anchor.conditional
import nl.talririx.fmx.activities.main.SignalViewModel
import nl.talririx.fmx.views.SignalView

@Composable
fun FullScreenSignal(modifier: Modifier, signal: SignalViewModel.SignalModel, animProgress: Float, animationCompleted: () -> Unit) {
    val context = LocalContext.current
    val orientation = LocalConfiguration.current.orientation
    // remember keeps one SignalView across recompositions, while apply still hands it the latest
    // signal each time.
    val signalView = remember { SignalView(context, null) }.apply {
        updateSignal(signal)
    }

    // Keyed on signal, so a new signal cancels the running effect and starts a fresh one.
    LaunchedEffect(signal) {
        signalEffect(signalView, signal)
    }

    // animProgress is the alpha, so 0 leaves the backdrop clear and 0.5 makes it half black.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = animProgress)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The factory reuses the remembered view and attaches the completion callback instead of
        // building a new view.
        AndroidView(
            factory = { signalView.apply { onAnimationCompleted = animationCompleted } },
            modifier = Modifier
                .conditional(orientation == Configuration.ORIENTATION_LANDSCAPE, SignalStartPadding)
                .run {
                    // Portrait stretches the view across the width. Landscape, which also gets the
                    // start padding, and any other orientation get a fixed 375dp width.
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        fillMaxWidth()
                    } else {
                        align(Alignment.TopStart)
                        width(375.dp)
                    }
                },
            update = {
                it.apply {
                    // The arrow visibility is set before the signal is pushed, on every update
                    // pass.
                    toggleArrowVisible(signal.arrowVisible)
                    updateSignal(signal)
                }
            }
        )
    }
}
