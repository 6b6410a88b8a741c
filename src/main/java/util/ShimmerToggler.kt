package util

import android.view.View
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Loading placeholders of the invite screens: while [shimmering] the shimmer shows and runs in
 * place of [views]; after it the shimmer stops and hides and the views show again.
 */
object ShimmerToggler {
    @JvmStatic
    fun toggle(shimmer: ShimmerFrameLayout, shimmering: Boolean, views: Array<View>) {
        if (shimmering) {
            shimmer.visibility = View.VISIBLE
            shimmer.startShimmer()
        } else {
            shimmer.stopShimmer()
            shimmer.visibility = View.GONE
        }
        // INVISIBLE keeps each view's space, so the layout does not jump when loading ends.
        views.forEach { it.visibility = if (shimmering) View.INVISIBLE else View.VISIBLE }
    }
}
