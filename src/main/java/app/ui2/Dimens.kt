package app.ui2

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

/** Where views stand on the screen, and their sizes set in pixels. */
object Dimens {
    /** The unit code of dp for TypedValue.applyDimension. */
    const val DIP_UNIT = TypedValue.COMPLEX_UNIT_DIP

    /** The x of the view's left edge on the screen. */
    @JvmStatic
    fun getLeft(view: View): Int = IntArray(2).also { view.getLocationOnScreen(it) }[0]

    /** The y of the view's top edge on the screen. */
    @JvmStatic
    fun getTop(view: View): Int = IntArray(2).also { view.getLocationOnScreen(it) }[1]

    /** The y of the view's top edge on the screen. */
    @JvmStatic
    fun screenY(view: View): Int = getTop(view)

    /** The view's top margin; 0 when its layout has no margins. */
    @JvmStatic
    fun topInset(view: View): Int = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

    /** Sets the view's width in pixels and lays it out again. */
    @JvmStatic
    fun setWidth(view: View, width: Int) {
        view.layoutParams = view.layoutParams.apply { this.width = width }
    }

    /** Sets the view's width in pixels (the size the transitions animate). */
    @JvmStatic
    fun setViewSize(view: View, size: Int) = setWidth(view, size)
}

/** Takes width (pixels) as this view's width. */
fun View.receiveWidth(width: Int) = Dimens.setWidth(this, width)

/** The x of this view's left edge on the screen (Dimens.getLeft). */
val View.absoluteX: Int get() = Dimens.getLeft(this)

/** The y of this view's top edge on the screen (Dimens.getTop). */
val View.absoluteY: Int get() = Dimens.getTop(this)
