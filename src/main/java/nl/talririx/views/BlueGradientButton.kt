/*
 * A Material card button with a label, an optional icon and a progress bar, drawn clipped to a
 * rounded rectangle. The constructor inflates the layout, requires its eight child views, then
 * reads five attributes by index for the text, loading flag, icon, text size and corner radius.
 * setLoading switches text, progress bar and the two side views between a compact loading size and
 * the normal size. dispatchDraw clips all children to the rounded shape, and the tint is made
 * transparent.
 */
package nl.talririx.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings
import app.di.AttributeIds
import app.binding.MaterialCardProgressBinding
import com.google.android.material.card.MaterialCardView
import nl.talririx.R
import app.util.dpToPx
import app.util.dpToPxInt
import app.util.runWhenLaidOut
import app.util.setSize

class BlueGradientButton : MaterialCardView {

    var binding: MaterialCardProgressBinding

    /**
     * Starts false, so setLoading(false) does nothing until the button has been loading.
     */
    private var loading: Boolean = false

    private var text: String = ""

    /**
     * -1 means no icon; it matches the default used when reading attribute index 1.
     */
    private var iconResId: Int = -1

    private var textSize: Float = dpToPx(24)

    /**
     * Read from attribute index 0 with a 999dp default. A radius that large is scaled down to fit
     * the rectangle, which rounds both short ends fully.
     */
    private var cornerRadius: Float = 0f

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val inflater = LayoutInflater.from(this.context)
        val childView = inflater.inflate(R.layout.view_blue_gradient_button, this, false)

        addView(childView)

        // Every child view of the layout is required
        val rootCard = childView as MaterialCardView
        ViewBindings.findChildViewById<ConstraintLayout>(childView, R.id.contentContainer)
            ?: throw NullPointerException("Missing required view with ID: " + childView.resources.getResourceName(R.id.contentContainer))
        val endView = ViewBindings.findChildViewById<View>(childView, R.id.endView)
            ?: throw NullPointerException("Missing required view with ID: " + childView.resources.getResourceName(R.id.endView))
        val iconView = ViewBindings.findChildViewById<ImageView>(childView, R.id.iconView)
            ?: throw NullPointerException("Missing required view with ID: " + childView.resources.getResourceName(R.id.iconView))
        val leftView = ViewBindings.findChildViewById<View>(childView, R.id.left)
            ?: throw NullPointerException("Missing required view with ID: " + childView.resources.getResourceName(R.id.left))
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(childView, R.id.loader)
            ?: throw NullPointerException("Missing required view with ID: " + childView.resources.getResourceName(R.id.loader))
        val rightView = ViewBindings.findChildViewById<View>(childView, R.id.right)
            ?: throw NullPointerException("Missing required view with ID: " + childView.resources.getResourceName(R.id.right))
        val startView = ViewBindings.findChildViewById<View>(childView, R.id.startView)
            ?: throw NullPointerException("Missing required view with ID: " + childView.resources.getResourceName(R.id.startView))
        val titleText = ViewBindings.findChildViewById<TextView>(childView, R.id.textView)
            ?: throw NullPointerException("Missing required view with ID: " + childView.resources.getResourceName(R.id.textView))

        // The inflated card fills both of the first two binding slots, so secondCard is that same
        // card.
        binding = MaterialCardProgressBinding(
            rootCard, rootCard, endView, iconView, leftView, progressBar, rightView, startView, titleText
        )

        context.theme.obtainStyledAttributes(attrs, AttributeIds.blueGradientButtonAttrs, 0, 0).apply {
            try {
                val newText = getString(3) ?: ""
                if (text != newText) {
                    text = newText
                    binding.titleText.text = newText
                }

                // The loading flag from attribute index 2 is applied before the text size, so a
                // size from index 4 can override the loading size. For example, loading true with
                // no size attribute sets 16dp; the 24dp default then equals the field, so the text
                // stays at 16dp.
                setLoading(getBoolean(2, false))

                // If the attribute is missing, -1 equals the starting value, and the icon's
                // visibility is left as the layout set it.
                val newIconResId = getResourceId(1, -1)
                if (iconResId != newIconResId) {
                    iconResId = newIconResId
                    if (iconResId != -1) {
                        binding.iconView.isVisible = true
                        binding.iconView.setImageResource(iconResId)
                    }
                    else {
                        binding.iconView.isVisible = false
                    }
                }

                val newTextSize = getDimension(4, dpToPx(24))
                if (textSize != newTextSize) {
                    binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize)
                    textSize = newTextSize
                }

                cornerRadius = getDimension(0, dpToPx(999))

            }
            finally {
                recycle()
            }
        }

        runWhenLaidOut {
            setLoading(loading)
        }

        // The transparent tint keeps the outer card's own background from showing around the
        // inflated card.
        backgroundTintList = ContextCompat.getColorStateList(context, R.color.transparent)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Saving and then restoring to this count means the clip applies only while the children
        // are drawn.
        val save = canvas.save()
        // The clip uses secondCard's current size, so before layout it is 0 by 0.
        val path = Path().apply {
            addRoundRect(
                RectF(0f, 0f, binding.secondCard.width.toFloat(), binding.secondCard.height.toFloat()),
                floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                ),
                Path.Direction.CW
            )
        }
        canvas.clipPath(path)

        super.dispatchDraw(canvas)

        canvas.restoreToCount(save)
    }

    /** The label the layout gave the button. */
    val buttonText: String get() = text

    /** The icon the layout gave the button; -1 for none. */
    val buttonImage: Int get() = iconResId

    fun showLoading() = setLoading(true)

    fun hideLoading() = setLoading(false)

    /**
     * The guard makes repeated calls with the same value do nothing, so sizes change only on a
     * real switch.
     */
    fun setLoading(loading: Boolean) {
        if (this.loading != loading) {
            this.loading = loading

            // Switching always sets the text to 16dp or 24dp, which replaces any size from
            // attribute index 4.
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (loading) dpToPx(16) else dpToPx(24))
            binding.titleText.setPadding(0, 0, 0, dpToPxInt(if (loading) 1 else 2))

            // The progress bar is sized 25dp square while loading and 40dp square otherwise.
            binding.progressBar.setSize(
                dpToPxInt(if (loading) 25 else 40),
                dpToPxInt(if (loading) 25 else 40),
            )

            // Both side views narrow from 24dp to 12dp while loading and widen back afterwards.
            binding.fourthView.updateLayoutParams {
                width = if (loading) dpToPxInt(12) else dpToPxInt(24)
            }

            binding.firstView.updateLayoutParams {
                width = if (loading) dpToPxInt(12) else dpToPxInt(24)
            }
        }
    }
}
