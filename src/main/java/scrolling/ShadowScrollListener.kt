package scrolling

import androidx.recyclerview.widget.RecyclerView
import nl.talririx.views.ShadowBarLayout

/**
 * Shows [shadowBar]'s shadow while [recyclerView] is scrolled away from its top, and hides it
 * again at the top.
 */
class ShadowScrollListener(
    private val recyclerView: RecyclerView,
    private val shadowBar: ShadowBarLayout,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        shadowBar.updateShadow(recyclerView.computeVerticalScrollOffset())
    }
}
