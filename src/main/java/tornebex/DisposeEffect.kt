/*
 * Compose disposal callback: when its effect is disposed, it clears the view model's hasWaved
 * flag, then launches SmileyVisibleJob on the background dispatcher.
 */
package tornebex

import androidx.compose.runtime.DisposableEffectResult
import dispatch.AppDispatchers
import smiley.SmileyViewModel
import smiley.SmileyVisibleJob
import app.coroutines.CoroutineLauncher

class DisposeEffect(private val viewModel: SmileyViewModel): DisposableEffectResult {
    override fun dispose() {
        viewModel.hasWaved = false
        CoroutineLauncher.launch(AppDispatchers.background) { SmileyVisibleJob(viewModel).execute() }
    }
}
