/*
 * Inflates a panel of three rating rows (delete, no, yes), each made of a like-button animation, a
 * divider, a row layout and a text, binds them into a LikeButtonRowsBinding, and keeps a draw
 * listener on the view tree while the panel is attached. The init block has to finish binding
 * before drawListener is built, because the listener is given this view. Hiding the panel through
 * setVisibility puts every row back to a neutral look, so the rows start from that state the next
 * time the panel is shown. The extension properties at the end give the binding's numbered fields
 * their row names.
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
import app.binding.LikeButtonRowsBinding
import app.views2.AvgSpeedCheckRatingDrawListener
import nl.talririx.R
import app.theme2.onClearAnimation
import app.theme2.updateHeight
import app.util.dpToPx

@StabilityInferred(parameters = 0)
class AvgSpeedCheckRatingView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Bound to the inflated child layout, not to this view. Its root is that child cast to
     * ConstraintLayout, and it is assigned once in init or construction throws.
     */
    val binding: LikeButtonRowsBinding

    /**
     * Built with this view only after binding is set. The same instance is added on attach and
     * removed on detach, so every registration has a matching removal.
     */
    val drawListener: AvgSpeedCheckRatingDrawListener

    var visibilityState: Int = 0

    init {
        // The layout is inflated with attachToRoot false and then added by hand. The returned
        // object is the layout's own root, which becomes a child of this view and serves as the
        // binding root.
        val view = LayoutInflater.from(context).inflate(R.layout.view_fmx_avg_speed_check_rating, this, false)
        addView(view)

        // Bind the inflated layout; missingId holds the id of the view being looked up
        var missingId = R.id.deleteAnimation
        // Each lookup stores its id in missingId before searching and returns null from the run
        // block on a miss. After a failure, missingId therefore names exactly the view that was
        // absent.
        val found = run {
            val deleteAnimation =
                ViewBindings.findChildViewById<FMXLikeButton>(view, missingId) ?: return@run null
            missingId = R.id.deleteBackground
            val deleteBackground = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            missingId = R.id.deleteButton
            val deleteButton =
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run null
            missingId = R.id.deleteButtonText
            val deleteButtonText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = R.id.noAnimation
            val noAnimation = ViewBindings.findChildViewById<FMXLikeButton>(view, missingId) ?: return@run null
            missingId = R.id.noBackground
            val noBackground = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            missingId = R.id.noButton
            val noButton = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run null
            missingId = R.id.noButtonText
            val noButtonText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            // If the layout root is not a ConstraintLayout, this cast throws ClassCastException,
            // and nothing here catches it.
            val rootLayout = view as ConstraintLayout
            missingId = R.id.statusBarSpacing
            // statusBarSpacing and title are only checked for presence. The binding does not keep
            // them, but a missing one still fails construction.
            ViewBindings.findChildViewById<StatusBarSpacingView>(view, missingId) ?: return@run null
            missingId = R.id.title
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = R.id.yesAnimation
            val yesAnimation = ViewBindings.findChildViewById<FMXLikeButton>(view, missingId) ?: return@run null
            missingId = R.id.yesBackground
            val yesBackground = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run null
            missingId = R.id.yesButton
            val yesButton = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run null
            missingId = R.id.yesButtonText
            val yesButtonText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            // The extension properties below expect the delete views in the fields ending in 1,
            // the no views in 2 and the yes views in 3. This argument order and that mapping must
            // change together.
            LikeButtonRowsBinding(
                rootLayout, deleteAnimation, deleteBackground, deleteButton, deleteButtonText,
                noAnimation, noBackground, noButton, noButtonText, yesAnimation, yesBackground,
                yesButton, yesButtonText
            )
        }
        // For example, if noButton is absent, run yields null while missingId still equals
        // R.id.noButton, and getResourceName turns that id into the resource name shown in the
        // message.
        binding = found
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        drawListener = AvgSpeedCheckRatingDrawListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is repeated on every attach, and it is undone by the removal in
        // onDetachedFromWindow.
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
                // Running animations on each row are cleared before any reset values are written.
                yesButton.onClearAnimation()
                noButton.onClearAnimation()
                deleteButton.onClearAnimation()

                // Each row height is set to 0 dp, converted by dpToPx, and the row keeps that
                // height until something else changes it.
                yesButton.updateHeight(0f.dpToPx())
                noButton.updateHeight(0f.dpToPx())
                deleteButton.updateHeight(0f.dpToPx())

                yesButton.alpha = 1f
                noButton.alpha = 1f
                noButton.alpha = 1f

                // The rows are made visible again while the panel itself is hidden, so any row
                // hidden during use reappears when the panel is next shown.
                yesButton.visibility = View.VISIBLE
                noButton.visibility = View.VISIBLE
                deleteButton.visibility = View.VISIBLE

                deleteButton.alpha = 1f

                yesBackground.alpha = 1f
                noBackground.alpha = 1f
                deleteBackground.alpha = 1f

                yesButtonText.alpha = 1f
                noButtonText.alpha = 1f
                deleteButtonText.alpha = 1f

                // Unliking all three buttons removes any shown selection. FMXLikeButton ignores
                // touch, so its liked state changes only through calls like these.
                yesAnimation.setLiked(false)
                noAnimation.setLiked(false)
                deleteAnimation.setLiked(false)
            }
        }
    }
}

// The binding holds the rows in the order they are bound above (delete, no, yes); these are its
// views under their layout ids.
val LikeButtonRowsBinding.deleteAnimation: FMXLikeButton get() = likeButton1
/**
 * Each getter only forwards to a binding field, so repeated reads return the same view object.
 */
val LikeButtonRowsBinding.deleteBackground: View get() = divider1
val LikeButtonRowsBinding.deleteButton: ConstraintLayout get() = row1
val LikeButtonRowsBinding.deleteButtonText: TextView get() = text1
val LikeButtonRowsBinding.noAnimation: FMXLikeButton get() = likeButton2
val LikeButtonRowsBinding.noBackground: View get() = divider2
val LikeButtonRowsBinding.noButton: ConstraintLayout get() = row2
val LikeButtonRowsBinding.noButtonText: TextView get() = text2
val LikeButtonRowsBinding.yesAnimation: FMXLikeButton get() = likeButton3
val LikeButtonRowsBinding.yesBackground: View get() = divider3
val LikeButtonRowsBinding.yesButton: ConstraintLayout get() = row3
val LikeButtonRowsBinding.yesButtonText: TextView get() = text3
