/*
 * A radio group for choosing a direction, built from three ReportDirection entries with ids 0, 1
 * and 2 and localized labels.
 */
package nl.talririx.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import androidx.constraintlayout.motion.widget.a_2
import app.callbacks6.ReportDirection
import nl.talririx.R

/**
 * View for choosing a direction.
 */
class DirectionSelectionView(context: Context, attrs: AttributeSet) : RadioGroup(context, attrs) {

    val initialized = true

    init {
        val arrayOf = arrayOf(ReportDirection(0, context.getString(R.string.common_my_direction)),
            ReportDirection(1, context.getString(R.string.common_other_direction)),
            ReportDirection(2, context.getString(R.string.common_both_directions)))
        // Posted to the view's message queue, so a_2 runs only after the constructor has returned.
        post(a_2(this, arrayOf, 1))
    }
}
