/*
 * Scales a view evenly on both axes, from 0.9 at scale 0 to 1.0 at scale 1. For example, 0.5 gives
 * 0.95.
 */
package app.main.ui

import android.view.View

class ViewScaleSetter(@JvmField val scale: Float) : (View) -> Unit {
    override fun invoke(view: View) {
        val scale2 = .9f + (.1f * scale)
        view.setScaleX(scale2)
        view.setScaleY(scale2)
    }
}
