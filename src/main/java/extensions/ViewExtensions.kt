package extensions

import android.view.View
import animation.ViewAnimationUtils

/** Shows or hides the view, as ViewAnimationUtils.setVisible does. */
fun View.setVisible(visible: Boolean, animate: Boolean) = ViewAnimationUtils.setVisible(this, visible, animate)
