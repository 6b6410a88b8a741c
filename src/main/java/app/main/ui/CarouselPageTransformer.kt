package app.main.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.util.dpToPxInt

/** Shifts each carousel page horizontally by a fixed dp offset scaled by its position. */
class CarouselPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val offsetPx = dpToPxInt(32) + dpToPxInt(57.5)
        // Each dp value is converted separately. Position 1 shifts left by about 89.5 dp, position
        // -1 right by the same, and 0 stays in place.
        view.translationX = -offsetPx * position
    }
}
