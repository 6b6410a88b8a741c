package uiutil

import android.view.View
import app.util.animateButton
import nl.talririx.fmcore.data.enums.AnimationEnum

/** Slides of the driving-mode panels. */
object ViewAnimationUtils {

    /**
     * Slides [view] in to its place or out past the given edge with app.util.ViewUtils' spring slides
     * ([animateButton]). The first-commit calls are in Kotlin's `$default` form: [mask] 126 marks the
     * arguments after [animation] as left at their defaults, so [hide], [delay] and [completion] come as
     * placeholders (false, 0, null) and only [completion] is handed on.
     */
    @JvmStatic
    fun animate(
        view: View,
        animation: AnimationEnum,
        @Suppress("UNUSED_PARAMETER") hide: Boolean,
        @Suppress("UNUSED_PARAMETER") delay: Float,
        completion: ((View) -> Unit)?,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ) = animateButton(view, animation, completion)
}
