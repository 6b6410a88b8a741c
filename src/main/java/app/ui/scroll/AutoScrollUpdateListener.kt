/*
 * Scrolls the icon scroller horizontally by its scrollDirection on every animator update, so
 * update frequency sets the scrolling speed.
 */
package app.ui.scroll

import android.animation.ValueAnimator
import nl.talririx.features.pro.common.views.ProAppIconAutoScrollerView

class AutoScrollUpdateListener(
    private val iconScroller: ProAppIconAutoScrollerView,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        iconScroller.scrollBy(iconScroller.scrollDirection, 0)
    }
}
