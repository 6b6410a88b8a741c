/*
 * Inflates a compass graphic made of an icon and north, east, south and west labels, and binds
 * them into a CompassButtonBinding during construction. Each lookup records its id before
 * searching, so a missing view stops construction with a NullPointerException that names that id.
 * The state field holds a compass mode of the map controller and starts as null.
 */
package nl.talririx.fmx.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import mapview.BaseMapController.CompassMode as CompassState
import app.binding.CompassButtonBinding
import nl.talririx.R

@StabilityInferred(parameters = 0)
class CompassButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val binding: CompassButtonBinding

    var state: CompassState? = null

    init {
        // The layout is inflated with attachToRoot false and then added, so the binding root is
        // the inflated layout rather than this button.
        val view = LayoutInflater.from(context).inflate(R.layout.view_fmx_compass, this, false)
        addView(view)

        // Bind the inflated layout; missingId holds the id of the view being looked up
        var missingId = R.id.compassIcon
        val found = run {
            val compassIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = R.id.east
            val east = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = R.id.north
            val north = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = R.id.south
            val south = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = R.id.west
            val west = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            // The inflated root must be a ConstraintLayout. The cast is unchecked and throws if it
            // is not.
            CompassButtonBinding(view as ConstraintLayout, compassIcon, east, north, south, west)
        }
        binding = found
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
