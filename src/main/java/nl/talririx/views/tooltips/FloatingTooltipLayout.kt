/*
 * A tooltip bubble whose pointer triangle is chosen from XML attributes at construction. The
 * constructor inflates the layout, resolves the two bubble containers and six triangle images,
 * then reads mode, pointer position and text from the floatingTooltip attribute set. The mode
 * picks which container shows and which row of triangles is used. The pointer position picks one
 * triangle in that row, and the text replaces the layout's text when given. Nothing is changed
 * after construction.
 */
package nl.talririx.views.tooltips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.di.AttributeIds
import nl.talririx.R

/**
 * attrs is non-nullable, so the view can only be built with an attribute set, as when it is
 * inflated from XML.
 */
class FloatingTooltipLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    init {

        val inflater = LayoutInflater.from(getContext())
        // Inflated against this LinearLayout without attaching, so the root gets
        // LinearLayout.LayoutParams, which extend MarginLayoutParams. The topMargin casts below
        // rely on that.
        val view = inflater.inflate(R.layout.view_floating_tooltip, this, false)

        addView(view)

        // The inflated root itself is the triangle container, whose top margin the none and down
        // modes set to zero.
        val triangleTooltipContainer = view as ConstraintLayout
        val tooltipContainer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.tooltipContainer)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tooltipContainer))
        val tooltipDownContainer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.tooltipDownContainer)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tooltipDownContainer))
        val tooltipTextView = ViewBindings.findChildViewById<TextView>(view, R.id.tooltipTextView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tooltipTextView))
        val tooltipTriangleCenter = ViewBindings.findChildViewById<ImageView>(view, R.id.tooltipTriangleCenter)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tooltipTriangleCenter))
        val tooltipTriangleDownCenter = ViewBindings.findChildViewById<ImageView>(view, R.id.tooltipTriangleDownCenter)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tooltipTriangleDownCenter))
        val tooltipTriangleDownLeft = ViewBindings.findChildViewById<ImageView>(view, R.id.tooltipTriangleDownLeft)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tooltipTriangleDownLeft))
        val tooltipTriangleDownRight = ViewBindings.findChildViewById<ImageView>(view, R.id.tooltipTriangleDownRight)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tooltipTriangleDownRight))
        val tooltipTriangleLeft = ViewBindings.findChildViewById<ImageView>(view, R.id.tooltipTriangleLeft)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tooltipTriangleLeft))
        val tooltipTriangleRight = ViewBindings.findChildViewById<ImageView>(view, R.id.tooltipTriangleRight)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tooltipTriangleRight))

        // Attribute indices follow AttributeIds.floatingTooltip: 0 mode, 1 pointer position, 2
        // text. Each is read as a string and is null when unset.
        context.theme.obtainStyledAttributes(attrs, AttributeIds.floatingTooltip, 0, 0).also {

            try {

                val text = it.getString(2)
                val pointerPosition = it.getString(1)
                val mode = it.getString(0)

                // A mode of none zeroes the top margin and hides all six triangles, but leaves
                // both containers as the layout defines them.
                if (mode == "none") {
                    (triangleTooltipContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0

                    tooltipTriangleLeft.visibility = View.GONE
                    tooltipTriangleCenter.visibility = View.GONE
                    tooltipTriangleRight.visibility = View.GONE
                    tooltipTriangleDownLeft.visibility = View.GONE
                    tooltipTriangleDownCenter.visibility = View.GONE
                    tooltipTriangleDownRight.visibility = View.GONE
                } else if (mode == "down") {
                    (triangleTooltipContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0

                    // Down mode swaps to the lower container and uses only the down triangles. The
                    // upper triangles are left as the layout sets them.
                    tooltipContainer.visibility = View.GONE
                    tooltipDownContainer.visibility = View.VISIBLE

                    // Exactly one down triangle stays visible, and any value other than left or
                    // center, null included, selects the right one. For example, down with center
                    // shows only the down-center image.
                    when (pointerPosition) {
                        "left" -> {
                            tooltipTriangleDownLeft.visibility = View.VISIBLE
                            tooltipTriangleDownCenter.visibility = View.GONE
                            tooltipTriangleDownRight.visibility = View.GONE
                        }
                        "center" -> {
                            tooltipTriangleDownLeft.visibility = View.GONE
                            tooltipTriangleDownCenter.visibility = View.VISIBLE
                            tooltipTriangleDownRight.visibility = View.GONE
                        }
                        else -> {
                            tooltipTriangleDownLeft.visibility = View.GONE
                            tooltipTriangleDownCenter.visibility = View.GONE
                            tooltipTriangleDownRight.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // Any other mode, including an unset one, shows the upper container and keeps
                    // the layout's top margin.
                    tooltipContainer.visibility = View.VISIBLE
                    tooltipDownContainer.visibility = View.GONE

                    // Makes the same choice as the down case but on the upper triangles, with
                    // right as the fallback.
                    when (pointerPosition) {
                        "left" -> {
                            tooltipTriangleLeft.visibility = View.VISIBLE
                            tooltipTriangleCenter.visibility = View.GONE
                            tooltipTriangleRight.visibility = View.GONE
                        }
                        "center" -> {
                            tooltipTriangleLeft.visibility = View.GONE
                            tooltipTriangleCenter.visibility = View.VISIBLE
                            tooltipTriangleRight.visibility = View.GONE
                        }
                        else -> {
                            tooltipTriangleLeft.visibility = View.GONE
                            tooltipTriangleCenter.visibility = View.GONE
                            tooltipTriangleRight.visibility = View.VISIBLE
                        }
                    }
                }

                // A null or empty text keeps whatever text the layout already holds.
                if (!text.isNullOrEmpty()) {
                    tooltipTextView.text = text
                }

            } finally {
                // Recycled in finally so the typed array is released even when a lookup or cast
                // throws.
                it.recycle()
            }
        }
    }
}
