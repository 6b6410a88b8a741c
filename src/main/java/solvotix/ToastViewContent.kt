package solvotix

import achievements.ui.ToastComposeContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView

/**
 * The toast content of the photo-upload screen as the compiled lambda form that
 * ComposeLambdaContent hands to the composer: the banner of [toastView]'s context, drawn at the
 * view's density with a font scale of 1 (ToastComposeContent).
 */
class ToastViewContent(val toastView: ComposeView) : Function2<Composer, Int, Unit> {
    private val content: @Composable () -> Unit = { ToastComposeContent(toastView)() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flag: Int) = (content as (Composer, Int) -> Unit).invoke(composer, flag)
}
