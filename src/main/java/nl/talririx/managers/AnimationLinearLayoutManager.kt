package nl.talririx.managers

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical LinearLayoutManager that lets the item animator run predictive animations, so rows
 * that move, appear or go away in a list update are animated rather than redrawn in place.
 */
open class AnimationLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun supportsPredictiveItemAnimations(): Boolean = true
}
