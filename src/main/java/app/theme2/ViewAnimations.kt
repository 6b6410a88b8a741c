package app.theme2

import android.view.View

/** Stops the view's running animations (its Animation and its property animator). */
fun View.onClearAnimation() {
    clearAnimation()
    animate().cancel()
}

/** Sets the view's layout height in pixels and lays it out again. */
fun View.updateHeight(height: Number) {
    val params = layoutParams ?: return
    params.height = height.toInt()
    layoutParams = params
}
