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

/** Sets only the view's top padding. */
fun View.setPaddingTop(top: Int) {
    setPadding(paddingLeft, top, paddingRight, paddingBottom)
}

/** The view's top edge in screen coordinates. */
fun View.topOnScreen(): Int {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return location[1]
}

/** View animations called through the object's name. */
object ViewAnimations {
    /**
     * Stops the view's running animations, lets [action] change the view, and fades it in from
     * its alpha after [action] to fully opaque over 300 ms.
     */
    @JvmStatic
    fun animate(view: View, action: (View) -> Unit) {
        view.onClearAnimation()
        action(view)
        view.animate().alpha(1f).setDuration(300L).start()
    }
}
