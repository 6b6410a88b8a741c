/*
 * Shows a horizontal strip of app icons that scrolls by itself without end. The adapter reports
 * Int.MAX_VALUE items and maps each position onto a list of twelve icons. A ten second
 * ValueAnimator drives AutoScrollUpdateListener and starts a new round each time it ends. Touch
 * moves record scrollDirection, and detaching from the window stops the loop.
 */
package nl.talririx.features.pro.common.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.scroll.AppIconViewHolder
import app.ui.scroll.AutoScrollUpdateListener

import app.util.runWhenLaidOut

import nl.talririx.models.enums.AppIcon

class ProAppIconAutoScrollerView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : RecyclerView(context, attrs) {
        private var lastTouchX: Float? = null
        private var scrollAnimator: ValueAnimator? = null
        // Set to 1 after the finger moves left and -1 after it moves right. Only onTouchEvent
        // changes it.
        var scrollDirection = 1
        private val iconSequence = listOf(
			0 to AppIcon.FM_OLD_SKOOL,
			1 to AppIcon.HELM_3D_PINK,
			2 to AppIcon.HELM_3D_BLUE,
			3 to AppIcon.SPEED_TRAP,
			4 to AppIcon.FM_HELD_SKOOL_SIMPLE,
			5 to AppIcon.SPEED_CAM,
			6 to AppIcon.SPEED_CAM_3D,
			7 to AppIcon.SPEED_3D,
			8 to AppIcon.FM_SIMPLE_BLACK,
			9 to AppIcon.HELM_BLUE,
			10 to AppIcon.SMILEY,
			11 to AppIcon.SUPER_FM,
		)

        init {
            this.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.adapter = object : RecyclerView.Adapter<AppIconViewHolder>() {
                override fun getItemCount(): Int {
                    // Int.MAX_VALUE items make the list practically endless, and the icons repeat
                    // every twelve positions.
                    return Int.MAX_VALUE
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppIconViewHolder {
                    return AppIconViewHolder(parent)
                }

                override fun onBindViewHolder(holder: AppIconViewHolder, position: Int) {
                    // Position p shows entry (p + 1) % 12. Position 0 shows HELM_3D_PINK, and
                    // position 11 wraps around to FM_OLD_SKOOL.
                    val iconRes =
                        iconSequence.firstOrNull { it.first == (position + 1) % iconSequence.size }?.second
                            ?: AppIcon.FM_FANCY

                    holder.binding.imageView.setImageResource(iconRes.appIcon)
                }
            }
            // Start scrolling once the view has been laid out
            runWhenLaidOut {
                startAutoScroll()
            }
        }

        // Attaching again restarts the loop that onDetachedFromWindow stopped.
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            startAutoScroll()
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // Listeners are removed before cancel because cancelling ends the animation, and
            // onAnimationEnd would otherwise start a new loop on a detached view.
            scrollAnimator?.removeAllUpdateListeners()
            scrollAnimator?.removeAllListeners()
            scrollAnimator?.cancel()
        }

        override fun onTouchEvent(event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_MOVE -> {
                    lastTouchX?.let {
                        // Compares only against the previous move event, so the direction follows
                        // the latest movement, not the whole drag.
                        scrollDirection = if (it > event.rawX) 1 else -1
                    }

                    lastTouchX = event.rawX
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL,
                -> {
                    lastTouchX = null
                }

                MotionEvent.ACTION_DOWN -> {
                    lastTouchX = event.rawX
                }

                else -> {}
            }

            // The event is always passed on, so RecyclerView still handles the drag itself.
            return super.onTouchEvent(event)
        }

        // Each call first stops any running animator, so calls from both runWhenLaidOut and
        // onAttachedToWindow leave only one running. The animator counts from 0 to 10000 over
        // 10000 ms, and onAnimationEnd calls this method again, so scrolling continues in ten
        // second rounds.
        private fun startAutoScroll() {
            scrollAnimator?.removeAllUpdateListeners()
            scrollAnimator?.removeAllListeners()
            scrollAnimator?.cancel()

            scrollAnimator =
                ValueAnimator.ofInt(0, 10000).apply {
                    duration = 10000
                    addUpdateListener(AutoScrollUpdateListener(this@ProAppIconAutoScrollerView))
                    addListener(
                        object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator) {}

                            override fun onAnimationEnd(animation: Animator) {
                                startAutoScroll()
                            }

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationStart(animation: Animator) {}
                        },
                    )
                    start()
                }
        }

        companion object {
            const val START_INDEX = 0
        }
    }
