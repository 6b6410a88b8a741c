package solvotix

import androidx.compose.ui.unit.Density
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import app.ui.components.Banner

class ToastViewContent(val toastView: ComposeView) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flag: Int): Unit {
        val context = toastView.context
        val banner = Banner.getInstance(context)
        // Starts from null, so no banner is drawn until the message flow emits.
        val toastState = banner.currentMessage.collectAsState(null, composer, 0, 1)
        val localDensity = LocalDensity
        val density = composer.consume(LocalDensity)
        // The banner composes inside this provider, so it reads the replaced LocalDensity value
        // and not the view's own.
        CompositionLocalProvider(localDensity provides Density(density.density, 1.0f), rememberComposableLambda(-171495365, true, CloseIconHolder(toastState), composer, 54), composer, 48)
        return Unit
    }
}
