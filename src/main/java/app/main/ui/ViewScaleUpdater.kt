/*
 * Scales a view uniformly to 1 - 0.1 * scale, so scale 1 gives 0.9.
 */
package app.main.ui

import android.view.View

class ViewScaleUpdater(private val scale: Float) : (View) -> Unit {
    override fun invoke(view: View) {
        (1f - scale * 0.1f).let {
            view.scaleX = it
            view.scaleY = it
        }
    }
}
