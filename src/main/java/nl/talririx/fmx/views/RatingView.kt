/*
 * Builds a two-choice rating panel (no and yes), each choice with a like-button animation, a
 * divider and a row layout. It binds these views into a LikeButtonsBinding and keeps a draw
 * listener on the view tree while the panel is attached. Binding must complete before the listener
 * is created with this view. Hiding the panel through setVisibility clears the animations and
 * returns both rows to a fixed height, full opacity and the unliked state, ready for the next
 * show. The extension properties at the end name the binding's generic fields by choice.
 */
package nl.talririx.fmx.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.LikeButtonsBinding
import app.views2.RatingDrawListener
import nl.talririx.R
import app.theme2.onClearAnimation
import app.theme2.updateHeight
import app.util.dpToPxInt

@StabilityInferred(parameters = 0)
class RatingView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Its root is the inflated child layout, not this view. It is set once in init, or the
     * constructor throws.
     */
    val binding: LikeButtonsBinding

    val drawListener: RatingDrawListener

    var visibilityState: Int = 0

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_fmx_rating, this, false)
        addView(view)

        // Bind the inflated layout; missingId holds the id of the view being looked up
        var missingId = R.id.noAnimation
        // missingId is updated before each lookup, so when the run block returns null, missingId
        // holds the id of the view it could not find.
        val found = run {
            val noAnimation = ViewBindings.findChildViewById<FMXLikeButton>(view, missingId) ?: return@run null
            missingId = R.id.noBackground
            val noBackground = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            missingId = R.id.noButton
            val noButton = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run null
            val rootLayout = view as ConstraintLayout
            missingId = R.id.statusBarSpacing
            // statusBarSpacing and title must exist, but they are not passed to the binding.
            ViewBindings.findChildViewById<StatusBarSpacingView>(view, missingId) ?: return@run null
            missingId = R.id.title
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = R.id.yesAnimation
            val yesAnimation = ViewBindings.findChildViewById<FMXLikeButton>(view, missingId) ?: return@run null
            missingId = R.id.yesBackground
            val yesBackground = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            missingId = R.id.yesButton
            val yesButton = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run null
            // The extension properties below read these arguments back: the no views come from
            // likeButton, divider and secondaryLayout, and the yes views come from
            // secondLikeButton, secondDivider and footerLayout.
            LikeButtonsBinding(rootLayout, noAnimation, noBackground, noButton, yesAnimation, yesBackground, yesButton)
        }
        binding = found
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        // The listener receives this view, so it is created only after binding has been assigned.
        drawListener = RatingDrawListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Added on every attach and removed on detach, using the same instance both times.
        viewTreeObserver.addOnDrawListener(drawListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnDrawListener(drawListener)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // When visibility is GONE or INVISIBLE, reset layout parameters & clear other properties
        if (visibility != View.VISIBLE) {
            with(binding) {
                // Running animations on both rows are cleared before the reset values are written.
                yesButton.onClearAnimation()
                noButton.onClearAnimation()

                // Both rows are reset to 148 dp, converted to whole pixels by dpToPxInt, rather
                // than to 0 dp as in the three-row panel.
                yesButton.updateHeight(148.dpToPxInt())
                noButton.updateHeight(148.dpToPxInt())

                yesButton.alpha = 1f
                noButton.alpha = 1f

                yesBackground.alpha = 1f
                noBackground.alpha = 1f

                // Both buttons return to the unliked state, so neither choice appears selected
                // when the panel is shown again.
                yesAnimation.setLiked(false)
                noAnimation.setLiked(false)
            }
        }
    }
}

// The binding holds the views in the order they are bound above (no, then yes); these are its
// views under their layout ids.
val LikeButtonsBinding.noAnimation: FMXLikeButton get() = likeButton
/**
 * Each getter forwards to a binding field, so every read returns the same view held by the
 * binding.
 */
val LikeButtonsBinding.noBackground: View get() = divider
val LikeButtonsBinding.noButton: ConstraintLayout get() = secondaryLayout
val LikeButtonsBinding.yesAnimation: FMXLikeButton get() = secondLikeButton
val LikeButtonsBinding.yesBackground: View get() = secondDivider
val LikeButtonsBinding.yesButton: ConstraintLayout get() = footerLayout
