/*
 * Sets the given location and a display name on the destination, then opens the main activity's
 * route overview for it in a new task.
 */
package app.launcher.referrer

import android.content.Intent
import android.location.Location
import app.util.StringUtils
import location.LocationUtil
import nl.talririx.R
import nl.talririx.controllers.activities.launcher.LauncherActivity
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmx.activities.main.MainActivity

public class RouteFromLocationCoroutine(
  private val destination: Destination,
  private val location: Location,
  private val longClickableContent: String,
  private val activity: LauncherActivity,
) {
  public suspend operator fun invoke() {
    // Both fields are set on the passed destination itself, so the caller's object is changed too.
    this.destination.location = this.location
    // The content string is used as is when StringUtils accepts it; otherwise the road name is
    // looked up from the location's coordinates.
    val formattedLongClickableLocationName: String =
        if (StringUtils.isFormattableLongClickableContent(this.longClickableContent)) {
      this.longClickableContent
    } else {
      LocationUtil.getRoadName(activity.application, LocationUtil.toLatLng(this.location),
          R.string.end_location)
    }
    this.destination.locationName = formattedLongClickableLocationName
    this.activity.startActivity(Intent(this.activity, MainActivity::class.java).apply {
      action = "routeOverview"
      putExtra("destination", this@RouteFromLocationCoroutine.destination)
      addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    })
  }
}
