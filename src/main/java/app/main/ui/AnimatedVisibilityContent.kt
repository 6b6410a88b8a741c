/*
 * Shows the current banner message from the snackbar state inside an animated-visibility block,
 * and draws nothing while that state holds null.
 */
package app.main.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.ui.components.Banner

class AnimatedVisibilityContent(@JvmField val snackbar: State<Banner.Message?>) :
    (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, i: Int) {
        val value: Banner.Message? = this.snackbar.value
        if (value != null) {
            // The value is read once above, so the null check and this call use the same message.
            value.Content(0, composer, null)
        }
    }
}
