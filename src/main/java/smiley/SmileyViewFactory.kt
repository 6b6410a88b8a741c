/*
 * Builds the smiley Rive view for a context. It loads the resource with the state machine named
 * smiley and sends touches to a single-tap gesture detector that calls onTap. It then registers a
 * SmileyRiveListener built with this factory's queue and state holder.
 */
package smiley

import android.content.Context
import android.view.GestureDetector
import androidx.compose.runtime.MutableState
import app.rive.runtime.kotlin.RiveAnimationView
import java.util.LinkedList

class SmileyViewFactory(
    private val resourceId: Int,
    private val onTap: () -> Unit,
    private val stateQueue: LinkedList<SmileyState>,
    private val smileyState: MutableState<SmileyState>
) : Function1<Context, RiveAnimationView> {
    override fun invoke(context: Context): RiveAnimationView {
        return RiveAnimationView(context).apply {
            setRiveResource(resourceId, stateMachineName = "smiley")

            val detector = GestureDetector(context, SingleTapListener(onTap = onTap))
            // The detector's result decides whether the touch counts as handled.
            this.setOnTouchListener { _, event ->
                return@setOnTouchListener detector.onTouchEvent(event)
            }

            this.registerListener(
                listener = SmileyRiveListener(
                    stateQueue = stateQueue,
                    view = this,
                    stateHolder = smileyState
                )
            )
        }
    }
}
