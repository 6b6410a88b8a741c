package app.main.ui

import android.widget.EditText
import android.widget.TextView
import app.binding.MainPagerBinding
import app.ui2.absoluteX
import app.ui2.absoluteY
import kotlin.jvm.internal.Ref
import animation.updateTransitionFrame

/**
 * Calculates the offset between the starting and ending views and the measured widths
 * of the layout's panels, and starts the transition frame update for the popup menu with them.
 */
class PopupPositionCalculator(
    private val startView: EditText,
    private val endView: TextView,
    private val layout: MainPagerBinding,
    private val popupMenu: () -> Any?,
    private val offset: Float,
) : () -> Unit {
    override fun invoke() {
        val startX = startView.absoluteX
        val endX = endView.absoluteX
        // The offset from the end view to the start view: start x 300 and end x 100 give 200.
        val translationX = startX - endX
        val translationY = startView.absoluteY - endView.absoluteY
        // measuredWidth is 0 until the panels are measured, so this needs to run after layout.
        val startWidth = layout.footerSection.rootView.measuredWidth
        val endWidth = layout.summarySection.rootView.measuredWidth
        val animationState =
            Ref.BooleanRef().apply {
                element = true
            }
        TransitionFrameUpdater(
            offset,
            translationX,
            translationY,
            endWidth,
            startWidth,
            startView,
            endView,
            animationState,
            layout,
        ).updateTransitionFrame(this.popupMenu)
    }
}
