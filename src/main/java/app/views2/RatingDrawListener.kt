package app.views2

import android.view.ViewTreeObserver
import nl.talririx.fmx.views.RatingView

/**
 * Keeps the rating view's visibilityState at the visibility it was last drawn with (the view adds
 * this listener while it is attached).
 */
class RatingDrawListener(val ratingView: RatingView) : ViewTreeObserver.OnDrawListener {

    override fun onDraw() {
        // Assigns only on change, because onDraw runs on every draw pass.
        if (ratingView.visibilityState != ratingView.visibility) {
            ratingView.visibilityState = ratingView.visibility
        }
    }
}
