/*
 * Acts as a drawWithCache block whose draw step is a ProgressOverlayDraw built from the same
 * corner radius and progress state.
 */
package buttons

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

class ProgressDrawWithCache(
    val cornerRadius: Int,
    private val progress: State<Float>,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        return scope.onDrawWithContent(ProgressOverlayDraw(cornerRadius, progress))
    }
}
