/*
 * Helpers that move, size, show and slide Android views. There are three kinds of slide: spring
 * animations on translationX/Y chosen from an AnimationEnum through animateButton; a
 * ViewPropertyAnimator move or an instant jump in slideBottom; and a top-margin ValueAnimator for
 * RelativeLayout and LinearLayout groups, whose running animators are kept by view id so a new
 * slide cancels the old one. The margin setters pick the LayoutParams class from the parent's
 * type, and the dp helpers convert through display density. runWhenLaidOut pairs
 * OnceGlobalLayoutListener with DetachCleanupListener so that a pending layout callback is dropped
 * if the view leaves its window.
 */
package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

import java.util.HashMap

import nl.talririx.fmcore.data.enums.AnimationEnum
import nl.talririx.views.parking.Parking4411MapButton

/**
 * Holds the running slideGroup animators keyed by view id. Views that share an id, including every
 * view left at View.NO_ID, share one slot, so a slide on one can cancel a slide on another.
 */
private val runningAnimators = HashMap<Int, Animator>()

/**
 * Drops the map entry when the animator ends; Animator.cancel also ends it, so a cancelled
 * animator is dropped as well.
 */
private fun forgetWhenDone(id: Int, animator: Animator) {
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // The identity check makes an ending animator remove only its own entry and never a
            // later animator stored under the same id.
            if (runningAnimators[id] === animation) runningAnimators.remove(id)
        }
    })
}
internal val DEFAULT_FACTOR = 0.3f

/**
 * Maps each AnimationEnum value to a spring slide along one axis. IN values spring to translation
 * 0, the laid-out place, and OUT values spring past the named edge; completion is passed unchanged
 * to the end listener that each slide builds.
 */
fun animateButton(view: View, animation: AnimationEnum, completion: ((View) -> Unit)? = null) {
    when (animation) {
        AnimationEnum.SLIDE_IN_TOP -> view.slideTop(slideIn = true, completion)
        AnimationEnum.SLIDE_OUT_TOP -> view.slideTop(slideIn = false, completion)
        AnimationEnum.SLIDE_IN_BOTTOM -> view.slideBottom(slideIn = true, completion)
        AnimationEnum.SLIDE_OUT_BOTTOM -> view.slideBottom(slideIn = false, completion)
        AnimationEnum.SLIDE_IN_LEFT -> view.slideLeft(slideIn = true, completion)
        AnimationEnum.SLIDE_OUT_LEFT -> view.slideLeft(slideIn = false, completion)
        AnimationEnum.SLIDE_IN_RIGHT -> view.slideRight(slideIn = true, completion)
        AnimationEnum.SLIDE_OUT_RIGHT -> view.slideRight(slideIn = false, completion)
    }
}

/**
 * layoutParams must be MarginLayoutParams, or the cast throws. The height must already be
 * measured, because a measured height of 0 gives no distance.
 */
fun View.slideBottom(slideIn: Boolean, completion: ((View) -> Unit)?) {
    SpringAnimation(this, DynamicAnimation.TRANSLATION_Y).apply {
        spring = SpringForce().apply {
            // A damping ratio under 1 lets the spring overshoot a little before it settles. All
            // four spring slides use these same values.
            dampingRatio = 0.7f
            stiffness = 200F
        }

        addEndListener(ParkingButtonCallbackListener(completion, this@slideBottom))
        addUpdateListener(NoOpAnimationUpdateListener())

        (layoutParams as ViewGroup.MarginLayoutParams).takeIf { it.bottomMargin != 0 }?.let {
            // The slide-out target is the height plus the bottom margin, so height 120 with margin
            // 16 gives 136 px down. A zero margin takes the elvis branch, which uses the height
            // alone; the let yields Unit, never null, so only one branch runs.
            animateToFinalPosition(if (slideIn) .0f else measuredHeight.toFloat() + .0f + it.bottomMargin)
        } ?: animateToFinalPosition(if (slideIn) .0f else measuredHeight.toFloat())

        // animateToFinalPosition already starts an idle spring from the current translationY, so
        // start() finds it running. Both calls must run on the main thread.
        start()
    }
}

/**
 * A view that slides in from, or out to, below its place: it moves down by its height (plus bottom
 * margin) and back. With [animated] false the view jumps there at once.
 */
fun View.slideBottom(slideIn: Boolean, animated: Boolean) {
    // Unlike the spring slides, layoutParams without margins count as margin 0 here instead of
    // failing the cast.
    val margin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    val target = if (slideIn) 0f else (measuredHeight + margin).toFloat()
    // The animated path uses ViewPropertyAnimator's default duration and interpolator and has no
    // completion callback.
    if (animated) animate().translationY(target).start() else translationY = target
}

/**
 * Slides past the left edge, so the target is negative: width 200 with left margin 8 gives -208
 * px. The layoutParams rule of the spring slideBottom applies here too.
 */
fun View.slideLeft(slideIn: Boolean, completion: ((View) -> Unit)?) {
    SpringAnimation(this, DynamicAnimation.TRANSLATION_X).apply {
        spring = SpringForce().apply {
            dampingRatio = 0.7f
            stiffness = 200F
        }

        addEndListener(ParkingButtonShowListener(completion, this@slideLeft))
        addUpdateListener(NoOpAnimationUpdateListener())

        (layoutParams as ViewGroup.MarginLayoutParams).takeIf { it.leftMargin != 0 }?.let {
            animateToFinalPosition(if (slideIn) .0f else -(measuredWidth + it.leftMargin).toFloat())
        } ?: animateToFinalPosition(if (slideIn) .0f else -measuredWidth.toFloat())

        start()
    }
}

/**
 * Mirrors slideLeft to the right, so the same numbers give +208 px. Only rightMargin is counted,
 * not marginEnd.
 */
fun View.slideRight(slideIn: Boolean, completion: ((View) -> Unit)?) {
    SpringAnimation(this, DynamicAnimation.TRANSLATION_X).apply {
        spring = SpringForce().apply {
            dampingRatio = 0.7f
            stiffness = 200F
        }

        addEndListener(ParkingButtonHideListener(completion, this@slideRight))
        addUpdateListener(NoOpAnimationUpdateListener())

        (layoutParams as ViewGroup.MarginLayoutParams).takeIf { it.rightMargin != 0 }?.let {
            animateToFinalPosition(if (slideIn) .0f else (measuredWidth + it.rightMargin).toFloat())
        } ?: animateToFinalPosition(if (slideIn) .0f else measuredWidth.toFloat())

        start()
    }
}

/**
 * Slides up: height 120 with top margin 16 gives -136 px, and a slide-in returns to 0.
 */
fun View.slideTop(slideIn: Boolean, completion: ((View) -> Unit)?) {
    SpringAnimation(this, DynamicAnimation.TRANSLATION_Y).apply {
        spring = SpringForce().apply {
            dampingRatio = 0.7f
            stiffness = 200F
        }

        addEndListener(ParkingButtonFadeListener(completion, this@slideTop))
        addUpdateListener(NoOpAnimationUpdateListener())

        (layoutParams as ViewGroup.MarginLayoutParams).takeIf { it.topMargin != 0 }?.let {
            animateToFinalPosition(if (slideIn) .0f else -(measuredHeight.toFloat() + .0f + it.topMargin))
        } ?: animateToFinalPosition(if (slideIn) .0f else -measuredHeight.toFloat())

        start()
    }
}

/**
 * Measures the group with EXACTLY specs and lays it out at 0,0 in the given size, which replaces
 * its current layout until its parent lays it out again. A missing size falls back to the view's
 * current width or height.
 */
fun captureBitmap(view: ViewGroup, width: Int? = null, height: Int? = null): Bitmap {
    val w = width ?: view.width
    val h = height ?: view.height
    val specW = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY)
    val specH = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
    view.measure(specW, specH)
    view.layout(0, 0, w, h)
    // createBitmap throws when either side is 0 or less, as happens for a view that has not been
    // laid out when no size is passed. ARGB_8888 uses 4 bytes per pixel, so 1080 x 1920 takes
    // 8,294,400 bytes.
    val b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val c = Canvas(b)
    view.draw(c)
    return b
}

/**
 * Note the argument order: height, view, width. layoutParams must already exist, because apply
 * runs on it directly.
 */
fun setSize(height: Int, imageView: View, width: Int) {
    val layoutParams = imageView.layoutParams.apply {
        this.height = height
        this.width = width
    }
    // Assigning layoutParams back, even the same object, makes the view request a layout; changing
    // the fields alone does not.
    imageView.layoutParams = layoutParams
}

/** The same size change called on the view (width, then height). */
fun View.setSize(width: Int, height: Int) = setSize(height, this, width)

/**
 * Multiplies dp by the display density and truncates: 10 dp at density 2.625 is 26.25, which
 * returns 26.
 */
fun View.dpToPx(dp: Float): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        context.resources.displayMetrics,
    ).toInt()

/** [dpToPx] in the static call form, with the view first. */
@JvmName("dpToPxOf")
fun dpToPx(view: View, dp: Float): Int = view.dpToPx(dp)


// Margin-setter with DP values
fun View.setMargins(
    left: Float? = null,
    top: Float? = null,
    right: Float? = null,
    bottom: Float? = null,
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.also {
        // Only the margins passed change; a null leaves that margin as it was.
        left?.let { l -> it.leftMargin = dpToPx(l) }
        top?.let { t -> it.topMargin = dpToPx(t) }
        right?.let { r -> it.rightMargin = dpToPx(r) }
        bottom?.let { b -> it.bottomMargin = dpToPx(b) }
    }
    // It is needed because the fields were changed inside the existing params object, which the
    // view is not told about. It runs even when the params carry no margins.
    requestLayout() // Force layout update
}

/**
 * Runs [callback] once on the next global layout of this View. The layout listener is
 * removed again when the View is detached from its window before that happens.
 */
fun View.runWhenLaidOut(callback: () -> Unit) {
    // The listener is added right away, even on a view that is not attached. An unattached view's
    // own observer is merged into its window's observer on attach, so the listener still fires.
    val listener = OnceGlobalLayoutListener(this, callback)
    viewTreeObserver.addOnGlobalLayoutListener(listener)

    // If the view is attached now, the detach cleanup is armed at once. The cleanup stays
    // registered after the callback has run, and on detach it removes the layout listener again.
    if (isAttachedToWindow) {
        if (isAttachedToWindow) {
            addOnAttachStateChangeListener(DetachCleanupListener(this, this, listener))
        } else {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    } else {
        // If the view is not attached yet, the code waits for its first attach and then arms the
        // detach cleanup, so a detach before any layout drops the callback.
        val onAttachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // This listener removes itself first, so only the first attach adds a cleanup
                // listener.
                v.removeOnAttachStateChangeListener(this)

                if (isAttachedToWindow) {
                    val attachView = this@runWhenLaidOut
                    addOnAttachStateChangeListener(DetachCleanupListener(attachView, attachView, listener))
                } else {
                    viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {}
        }
        addOnAttachStateChangeListener(onAttachListener)
    }
}

fun setViewAlpha(view: View, alpha: Float) {
    // For an ImageView only the drawable fades and the view's own alpha stays unchanged. The alpha
    // maps to 0..255 by truncation, so 0.5 gives 127, and it is not clamped here. mutate() limits
    // the change to this drawable, and a null drawable leaves everything unchanged.
    if (view is ImageView) {
        // Set the alpha of the drawable for ImageView
        view.drawable?.mutate()?.alpha = (alpha * 255).toInt()
    } else {
        // Set the alpha of the View for other Views
        view.alpha = alpha
    }
}

/**
 * Casts layoutParams to the class that matches the parent's type. Subclasses match as well, so a
 * ScrollView parent takes the FrameLayout branch. The cast throws if the params class does not
 * fit, and any other parent leaves the margin unchanged.
 */
fun setViewBottomMargin(view: View, bottomMargin: Int) {
    val parentLayout = view.parent
    val layoutParams = when {
        parentLayout is LinearLayout -> {
            (view.layoutParams as LinearLayout.LayoutParams).apply {
                this.bottomMargin = bottomMargin
            }
        }

        (parentLayout is RelativeLayout)-> {
            (view.layoutParams as RelativeLayout.LayoutParams).apply {
                this.bottomMargin = bottomMargin
            }
        }

        (parentLayout is FrameLayout) -> {
            (view.layoutParams as FrameLayout.LayoutParams).apply {
                this.bottomMargin = bottomMargin
            }
        }

        (parentLayout is ConstraintLayout) -> {
            (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.bottomMargin = bottomMargin
            }
        }

        (parentLayout is CoordinatorLayout)-> {
            (view.layoutParams as CoordinatorLayout.LayoutParams).apply {
                this.bottomMargin = bottomMargin
            }
        }

        else -> view.layoutParams
    }

    // Reassigning triggers a layout, also in the else case where nothing changed.
    view.layoutParams = layoutParams
}

/**
 * Works like setViewBottomMargin but has no CoordinatorLayout branch, so under a CoordinatorLayout
 * the margin stays as it was.
 */
fun ViewGroup.setGroupBottomMargin(
    bottomMargin: Int,
) {
    val parentLayout = this.parent
    val layoutParams = when {
        parentLayout is LinearLayout -> {
            (this.layoutParams as LinearLayout.LayoutParams).apply {
                this.bottomMargin = bottomMargin
            }
        }

        (parentLayout is RelativeLayout)-> {
            (this.layoutParams as RelativeLayout.LayoutParams).apply {
                this.bottomMargin = bottomMargin
            }
        }

        (parentLayout is FrameLayout) -> {
            (this.layoutParams as FrameLayout.LayoutParams).apply {
                this.bottomMargin = bottomMargin
            }
        }

        (parentLayout is ConstraintLayout) -> {
            (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.bottomMargin = bottomMargin
            }
        }

        else -> this.layoutParams
    }

    this.layoutParams = layoutParams
}

/**
 * Follows the same five parent branches, cast rule and fallback as setViewBottomMargin.
 */
fun setLeftMargin(view: View, leftMargin: Int) {
    val parentLayout = view.parent
    val layoutParams = when {
        parentLayout is LinearLayout -> {
            (view.layoutParams as LinearLayout.LayoutParams).apply {
                this.leftMargin = leftMargin
            }
        }

        (parentLayout is RelativeLayout)-> {
            (view.layoutParams as RelativeLayout.LayoutParams).apply {
                this.leftMargin = leftMargin
            }
        }

        (parentLayout is FrameLayout) -> {
            (view.layoutParams as FrameLayout.LayoutParams).apply {
                this.leftMargin = leftMargin
            }
        }

        (parentLayout is ConstraintLayout) -> {
            (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.leftMargin = leftMargin
            }
        }

        (parentLayout is CoordinatorLayout)-> {
            (view.layoutParams as CoordinatorLayout.LayoutParams).apply {
                this.leftMargin = leftMargin
            }
        }

        else -> view.layoutParams
    }

    // Apply the updated layout parameters
    view.layoutParams = layoutParams
}

/**
 * slideGroup uses this to place a hidden group above its slot before it slides in.
 */
fun View.setTopMargin(topMargin: Int) {
    val parentLayout = this.parent
    val layoutParams = when {
        parentLayout is LinearLayout -> {
            (this.layoutParams as LinearLayout.LayoutParams).apply {
                this.topMargin = topMargin
            }
        }

        (parentLayout is RelativeLayout)-> {
            (this.layoutParams as RelativeLayout.LayoutParams).apply {
                this.topMargin = topMargin
            }
        }

        (parentLayout is FrameLayout) -> {
            (this.layoutParams as FrameLayout.LayoutParams).apply {
                this.topMargin = topMargin
            }
        }

        (parentLayout is ConstraintLayout) -> {
            (this.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.topMargin = topMargin
            }
        }

        (parentLayout is CoordinatorLayout)-> {
            (this.layoutParams as CoordinatorLayout.LayoutParams).apply {
                this.topMargin = topMargin
            }
        }

        else -> this.layoutParams
    }

    // Apply the updated layout parameters
    this.layoutParams = layoutParams
}

/**
 * The view passed as an argument, as View.setVisibilityState below.
 */
@JvmName("setVisibilityStateOf")
fun setVisibilityState(view: View, isVisible: Boolean, isInvisible: Boolean) = view.setVisibilityState(isVisible, isInvisible)

/**
 * isVisible wins over isInvisible: (true, true) gives VISIBLE, (false, true) gives INVISIBLE and
 * (false, false) gives GONE.
 */
fun View.setVisibilityState(isVisible: Boolean, isInvisible: Boolean) {
    this.visibility = when {
        isVisible -> View.VISIBLE
        isInvisible -> View.INVISIBLE
        else -> View.GONE
    }
}

/**
 * Animates the top margin linearly over 200 ms between -height (out) and 0 (in). Only
 * RelativeLayout and LinearLayout groups move; other groups are ignored.
 */
fun ViewGroup.slideGroup(slideIn: Boolean) {
    // A group that has never been laid out has height 0, so there is nothing to slide.
    if (height <= 0) return

    when (this) {
        is RelativeLayout -> {
            // A GONE group first jumps to -height so that it slides down from above its slot: with
            // height 120 it animates from -120 to 0.
            if (slideIn && this.visibility == View.GONE)
                this.setTopMargin(-this.height)
            // The previous animator is cancelled before the margin is read, because cancel leaves
            // the margin where its last frame put it, so a reversed slide starts from there. Its
            // end callback clears the old entry before the new animator is stored.
            runningAnimators[this.id]?.cancel()

            // The margin is read from the same params object, so a -height set just above is seen
            // here. A group with no parent, or under a CoordinatorLayout, starts from 0 whatever
            // its margin is.
            val currentMargin = (this.parent?.let {
                when (this.parent) {
                    is LinearLayout -> (this.layoutParams as LinearLayout.LayoutParams).topMargin
                    is RelativeLayout -> (this.layoutParams as RelativeLayout.LayoutParams).topMargin
                    is FrameLayout -> (this.layoutParams as FrameLayout.LayoutParams).topMargin
                    is ConstraintLayout -> (this.layoutParams as ConstraintLayout.LayoutParams).topMargin
                    else -> 0
                }
            }) ?: 0

            // A slide-out always ends at -height: from margin -40 with height 120 it runs from -40
            // to -120.
            val animator = ValueAnimator.ofFloat(
                currentMargin.toFloat(),
                if (slideIn) 0f else -this.height.toFloat(),
            ).apply {
                interpolator = LinearInterpolator()
                duration = 200

                addUpdateListener(AnimatedViewListener(this@slideGroup))
                addListener(VisibilityAnimatorListener(this@slideGroup, slideIn))
            }
            animator.start()
            // Stored after start so that the next call for this id can cancel it.
            runningAnimators[this.id] = animator
            forgetWhenDone(this.id, animator)
        }

        is LinearLayout -> {
            // Follows the same steps as the RelativeLayout branch.
            if (slideIn && this.visibility == View.GONE)
                this.setTopMargin(-this.height)
            runningAnimators[this.id]?.cancel()

            val currentMargin = (this.parent?.let {
                when (this.parent) {
                    is LinearLayout -> (this.layoutParams as LinearLayout.LayoutParams).topMargin
                    is RelativeLayout -> (this.layoutParams as RelativeLayout.LayoutParams).topMargin
                    is FrameLayout -> (this.layoutParams as FrameLayout.LayoutParams).topMargin
                    is ConstraintLayout -> (this.layoutParams as ConstraintLayout.LayoutParams).topMargin
                    else -> 0
                }
            }) ?: 0

            val animator = ValueAnimator.ofFloat(
                currentMargin.toFloat(),
                if (slideIn) 0f else -this.height.toFloat(),
            ).apply {
                interpolator = LinearInterpolator()
                duration = 200

                addUpdateListener(AnimatedViewListener(this@slideGroup))
                addListener(VisibilityAnimatorListener(this@slideGroup, slideIn))
            }
            animator.start()
            runningAnimators[this.id] = animator
            forgetWhenDone(this.id, animator)
        }
        else -> return
    }
}

/** Sets the margins given, in dp; end is the end margin of right-to-left aware layouts. */
fun View.setMarginsOptional(
    left: Float? = null,
    top: Float? = null,
    right: Float? = null,
    bottom: Float? = null,
    end: Float? = null,
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.also { params ->
        end?.let { params.marginEnd = dpToPx(it) }
    }
    // setMargins applies the other four margins and requests the layout, so a call that passes
    // only end still lays the view out again.
    setMargins(left, top, right, bottom)
}

/**
 * The extension and the top-level setLeftMargin both compile to a static (View, Int) method; this
 * JVM name keeps the two apart, as with the other renamed helpers.
 */
@JvmName("setLeftMarginOf")
fun View.setLeftMargin(leftMargin: Int) = setLeftMargin(this, leftMargin)

@JvmName("setViewAlphaOf")
fun View.setViewAlpha(alpha: Float) = setViewAlpha(this, alpha)

/**
 * Slides the view in to its place or out past the edge [animation] names, with the parking
 * button's spring slides ([animateButton]); a slide-in from the top starts [slideDistance] pixels
 * up when a distance is given. With [callbackToShowChildren] a group shows all its children again
 * once the slide ends.
 */
fun View.slideView(animation: AnimationEnum, callbackToShowChildren: Boolean = false, slideDistance: Float? = null) {
    // The spring starts from the current translationY, so a distance of 300 springs from -300 to
    // 0. Every other animation ignores slideDistance and starts from wherever the view already is.
    if (slideDistance != null && animation == AnimationEnum.SLIDE_IN_TOP) translationY = -slideDistance
    // Only direct children are made visible again, and a view that is not a group is left
    // unchanged.
    animateButton(this, animation, if (callbackToShowChildren) { view ->
        (view as? ViewGroup)?.let { group -> for (i in 0 until group.childCount) group.getChildAt(i).visibility = View.VISIBLE }
    } else null)
}
