/*
 * Looks up destinations matching a name through the activity's event bus and opens the main
 * activity in a new task. With matches, it opens the route overview for the first one; with none,
 * it opens a route search for the name. If the lookup fails, it logs the error and opens the main
 * activity with no action.
 */
package app.launcher.referrer

import android.content.Intent
import crashlytics.CrashlyticsLogger
import logging2.AppLogger
import nl.talririx.controllers.activities.launcher.LauncherActivity
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmx.activities.main.MainActivity

public class RouteFromIntentCoroutine(
  private val activity: LauncherActivity,
  private val destinationName: String,
) {
  public suspend operator fun invoke() {
    val result: Result<List<Destination>> = this.activity.eventBus.searchDestinations(this.destinationName)
    result.onSuccess { destinationsData: List<Destination> ->
      if (destinationsData.isEmpty()) {
        this.activity.startActivity(Intent(this.activity,
            MainActivity::class.java).apply {
          action = "searchRoute"
          putExtra("destinationSearch", this@RouteFromIntentCoroutine.destinationName)
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
      } else {
        this.activity.startActivity(Intent(this.activity,
            MainActivity::class.java).apply {
          action = "routeOverview"
          putExtra("destination", destinationsData.get(0))
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
      }
    }
    result.onFailure { exception: Throwable ->
      val message: String = "Failed to on getting destination from LaunchActivity for " +
              "destination: ${this.destinationName} with exception message: ${exception.message}"
      AppLogger.getLogger()?.info(message)
      // A Crashlytics failure is logged locally instead of thrown, so the main activity below
      // still starts.
      try {
        CrashlyticsLogger.get().log(message)
      } catch (illegalStateException: IllegalStateException) {
        AppLogger.error("Exception logging to firebase crashlytics", illegalStateException)
      }
      this.activity.startActivity(Intent(this.activity,
          MainActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
    }
  }
}
