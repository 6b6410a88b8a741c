/*
 * Handles a tap on the car screen shown when location permission is missing. Without fine location
 * permission, it opens LauncherActivity on the phone in a new task and shows a car toast saying
 * so. If that launch throws, it instead shows a toast asking the user to open the app on the phone
 * themselves. With the permission, it confirms with a toast, pops the car screen stack back to the
 * "ROOT" marker, and starts TalririxBaseService if that service reports it is not running.
 */
package app.car.screens

import android.Manifest
import android.content.Intent
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.ScreenManager
import androidx.car.app.model.OnClickListener
import app.permissions.PermissionChecker
import nl.talririx.R
import nl.talririx.controllers.activities.launcher.LauncherActivity
import nl.talririx.services.base.TalririxBaseService

class PermissionClickListener(val screen: NoLocationPermissionScreen) :
  OnClickListener {
  override fun onClick() {
    if (
      PermissionChecker.lacksPermission(
        screen.carContext,
        Manifest.permission.ACCESS_FINE_LOCATION
      )
    ) {
      // open on phone
      val intent = Intent(screen.carContext, LauncherActivity::class.java)
      // CarContext is not an Activity, and starting an activity from a non-Activity context needs
      // FLAG_ACTIVITY_NEW_TASK.
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      try {
        screen.carContext.startActivity(intent)
        CarToast
          .makeText(
            screen.carContext,
            screen.carContext.getString(R.string.aa_opened_on_phone),
            CarToast.LENGTH_LONG
          )
          .show()
      } catch (e: Exception) {
        // A failed launch is only logged; the toast below is the user's sole feedback.
        e.printStackTrace()
        CarToast
          .makeText(
            screen.carContext,
            screen.carContext.getString(R.string.aa_open_on_phone_manual),
            CarToast.LENGTH_LONG
          )
          .show()
      }
    } else {
      // permission granted
      CarToast
        .makeText(
          screen.carContext,
          screen.carContext.getString(R.string.aa_permission_granted),
          CarToast.LENGTH_LONG
        )
        .show()
      val screenManager: ScreenManager =
        screen.carContext.getCarService(CarContext.SCREEN_SERVICE) as ScreenManager
      // Pops every screen pushed above the one marked "ROOT".
      screenManager.popTo("ROOT")

      // Avoids starting the service a second time when it is already running.
      if (!TalririxBaseService.isRunning) {
        TalririxBaseService.Starter.start(screen.carContext)
      }
    }
  }
}
