package nl.talririx.features.wrong_way_driver

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.RoadInfoBinding3
import app.location.cache.RoadInfo
import nl.talririx.R
import nl.talririx.fmcore.views.RoadView
import nl.talririx.views.HmpView

/**
 * Custom view for displaying the current road and speed limit information.
 * It reads [RoadInfo.currentRoad] and [RoadInfo.speedLimit] once and hides itself when either is missing.
 *
 * @param context The Context the view is running in.
 * @param attrs The attributes of the XML tag that is inflating the view.
 */
class LocationView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /** [RoadInfoBinding3] View binding for the layout inflated from [R.layout.view_location]. */
    val binding: RoadInfoBinding3

    /**
     * Each child lookup throws a NullPointerException naming the missing resource, so
     * view_location must contain hmpView, roadView and yourLocation.
     */
    init {
        val view = View.inflate(context, R.layout.view_location, this)
        val hmpView = ViewBindings.findChildViewById<HmpView>(view, R.id.hmpView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.hmpView))
        val roadView = ViewBindings.findChildViewById<RoadView>(view, R.id.roadView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.roadView))
        val yourLocation = ViewBindings.findChildViewById<TextView>(view, R.id.yourLocation)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.yourLocation))
        // View.inflate with a non-null root returns that root, which is this ConstraintLayout, so
        // the cast holds.
        binding = RoadInfoBinding3(view as ConstraintLayout, hmpView, roadView, yourLocation)

        // Initial visibility check based on current road and speed limit.
        val road = RoadInfo.currentRoad
        // The values are read once here; later changes in RoadInfo do not update or re-show this
        // view.
        val speedLimit = RoadInfo.speedLimit
        val showLocation: (String, Float) -> Unit = { currentRoad, currentSpeedLimit ->
            binding.roadStar.text = currentRoad
            binding.hmpView.text = currentSpeedLimit.toString()
        }
        // showLocation returns Unit, never null, so the result is null only when road or
        // speedLimit is missing. For example, a road with a null speedLimit hides the view.
        if ((if (road != null && speedLimit != null) showLocation(road, speedLimit) else null) == null) {
            visibility = GONE // Hide the view if no road or speed limit info is available.
        }
    }
}
