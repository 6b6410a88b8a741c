/*
 * Fills an inflated pin layout and is applied as a (View) -> Unit function. It first resolves
 * every required child by id, throwing a NullPointerException naming the missing resource, and
 * then sets the icon. When details are present, it tints a rounded background with backgroundColor
 * and puts the text on both detail panels. It also ties the panel icons to showDarkLayer.
 */
package app.core

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.util.StringUtils
import app.util.setVisibilityState
import nl.talririx.R

class PinDetailsBinder(
    private val appContext: Context,
    private val details: String?,
    private val iconRes: Int,
    private val backgroundColor: Int,
    private val showDarkLayer: Boolean
) : (View) -> Unit {

    override fun invoke(root: View) {
        // Fails like a generated view binding when a required child view is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Throws ClassCastException if the inflated root is not a ConstraintLayout.
        root as ConstraintLayout
        // Main pin elements
        val pinIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.pinIcon)
            ?: missingView(R.id.pinIcon)
        // Left details
        val pinLeftDetails = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.pinLeftDetails)
            ?: missingView(R.id.pinLeftDetails)
        // The dark layers are only checked for presence and are not touched afterwards.
        ViewBindings.findChildViewById<View>(root, R.id.pinLeftDetailsDarkLayer)
            ?: missingView(R.id.pinLeftDetailsDarkLayer)
        val pinLeftDetailsIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.pinLeftDetailsIcon)
            ?: missingView(R.id.pinLeftDetailsIcon)
        val pinLeftDetailsText = ViewBindings.findChildViewById<TextView>(root, R.id.pinLeftDetailsText)
            ?: missingView(R.id.pinLeftDetailsText)
        // Right details
        val pinRightDetails = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.pinRightDetails)
            ?: missingView(R.id.pinRightDetails)
        ViewBindings.findChildViewById<View>(root, R.id.pinRightDetailsDarkLayer)
            ?: missingView(R.id.pinRightDetailsDarkLayer)
        val pinRightDetailsIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.pinRightDetailsIcon)
            ?: missingView(R.id.pinRightDetailsIcon)
        val pinRightDetailsText = ViewBindings.findChildViewById<TextView>(root, R.id.pinRightDetailsText)
            ?: missingView(R.id.pinRightDetailsText)

        // set icon
        pinIcon.setImageResource(iconRes)

        //set details
        val isDarkEnable = showDarkLayer

        //Text right
        pinRightDetails.setVisibilityState(StringUtils.isNotEmpty(details), false)
        // The left panel's visibility does not depend on details, though its text and background
        // are still filled below.
        pinLeftDetails.setVisibilityState(false, true)

        // Without details, the icon is the only content bound.
        if (StringUtils.isNotEmpty(details)) {
            //Background
            val generalInfoBackground =
                ContextCompat.getDrawable(appContext, R.drawable.rounded_corner_pin_details)
                    ?.mutate()

            (generalInfoBackground as? GradientDrawable)?.setColor(backgroundColor)
            // One mutated drawable backs both panels, so they share a color; mutate() keeps
            // setColor from changing other drawables loaded from the same resource.
            pinRightDetails.background = generalInfoBackground
            pinRightDetailsText.text = details
            // Both detail icons follow showDarkLayer rather than the details text.
            pinRightDetailsIcon.setVisibilityState(isDarkEnable, false)

            //Text left
            pinLeftDetails.background = generalInfoBackground
            pinLeftDetailsText.text = details
            pinLeftDetailsIcon.setVisibilityState(isDarkEnable, false)
        }
    }
}
