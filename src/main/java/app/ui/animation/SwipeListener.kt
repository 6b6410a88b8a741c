/*
 * Drags a view vertically with the finger and, when the finger lifts, flings it, dismisses it or
 * settles it back. A SwipeListener supplies the view, its limits and its callbacks, while
 * SwipeHelper.handleTouch reads each MotionEvent, feeds a VelocityTracker and calls moveView for
 * each step it accepts. All gesture progress lives in the single SwipeState object, which every
 * listener shares.
 */
package app.ui.animation

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FlingAnimation

interface SwipeListener : View.OnTouchListener {
    val targetView: View?
    val flingThreshold: Float
    val collapseY: Float
    val dismissY: Float
    val onDismiss: (() -> Unit)?
    val isDraggable: Boolean
    val shouldOffsetByTranslation: Boolean
    val maxOffset: Int
}

/**
 * Shared gesture progress: previousY is the last finger position and yVelocity the last vertical
 * speed. canDrag turns false at the first move that handleTouch does not apply, and turns true
 * again on any other event type while dragging is enabled.
 */
object SwipeState {
    var previousY: Float = 0f
    var velocityTracker: VelocityTracker? = null
    var yVelocity: Float = 0f
    var canDrag = true
}

object SwipeHelper {
    /**
     * Applies one step at once. A step that would lift the view above dismissY pins it at
     * dismissY; any other step adds diffY to translationY. Example: y 120, dismissY 100 and diffY
     * -30 give 90, so y is set to 100.
     */
    fun moveView(listener: SwipeListener, view: View, diffY: Float) {
        if (view.y + diffY < listener.dismissY) {
            view.animate().apply {
                y(listener.dismissY)
                duration = 0
                start()
            }
        } else {
            val group = view as ViewGroup
            group.animate().apply {
                translationY(group.translationY + diffY)
                duration = 0
                start()
            }
        }
    }

    fun handleTouch(listener: SwipeListener, event: MotionEvent): Boolean {
        // When dragging is off, previousY still follows moves, so a later drag starts without a
        // jump.
        if (!listener.isDraggable) {
            if (event.action == MotionEvent.ACTION_MOVE) {
                SwipeState.previousY = event.y
            }

            return false
        }

        var handled = false

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (SwipeState.canDrag) {
                    if (SwipeState.velocityTracker == null) {
                        SwipeState.velocityTracker = VelocityTracker.obtain()
                    } else {
                        SwipeState.velocityTracker?.clear()
                    }

                    SwipeState.velocityTracker?.addMovement(event)
                }

                SwipeState.velocityTracker?.run {
                    addMovement(event)
                    // Velocity is in pixels per second, positive downward.
                    computeCurrentVelocity(1000)
                    SwipeState.yVelocity = yVelocity
                }

                val view = listener.targetView
                if (view != null) {
                    var y = event.y
                    if (listener.shouldOffsetByTranslation) {
                        y += view.translationY.toFloat()
                    }
                    val diffY = y - SwipeState.previousY
                    SwipeState.previousY = y

                    // Example with previousY 100: a move to 130 gives diffY 30, which only clears
                    // canDrag while canDrag is still true. A following move to 150 then shifts the
                    // view by 20. Upward steps are applied only while the view is below dismissY.
                    when {
                        diffY > 0 && !SwipeState.canDrag -> {
                            moveView(listener, view, diffY)
                            handled = true
                        }
                        diffY <= 0 && view.y > listener.dismissY -> {
                            moveView(listener, view, diffY)
                            handled = true
                        }
                        else -> {
                            SwipeState.canDrag = false
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                SwipeState.velocityTracker?.recycle()
                SwipeState.velocityTracker = null
                SwipeState.canDrag = true

                val view = listener.targetView
                if (view != null) {
                    when {
                        // A release faster than flingThreshold flings translationY. Otherwise a
                        // view below collapseY is dismissed, and a view in any other position
                        // settles back at dismissY over 200 ms.
                        SwipeState.yVelocity > listener.flingThreshold -> {
                            val animation = FlingAnimation(view, DynamicAnimation.TRANSLATION_Y).apply {
                                setStartVelocity(SwipeState.yVelocity)
                            }

                            animation.addUpdateListener(FlingLimitListener(listener, animation))
                            animation.start()
                            animation.addEndListener(FlingEndListener(listener))
                        }
                        view.y > listener.collapseY -> {
                            SwipeState.previousY = 0f
                            SwipeState.yVelocity = 0f
                            listener.onDismiss?.invoke()
                        }
                        else -> {
                            view.animate().apply {
                                y(listener.dismissY)
                                duration = 200
                                start()
                            }
                        }
                    }
                }
            }
            else -> {
                SwipeState.canDrag = true
            }
        }

        return handled
    }
}
