/*
 * Builds a test alert when the menu item is tapped. It logs the host API level and shows a toast
 * warning when that level is below 5, but carries on either way. The alert lasts five seconds and
 * has Yes and No actions plus a callback, all bound to the menu screen. This listener does not
 * display the alert itself: after a short toast it passes the alert to testAlertCoroutine,
 * launched on the main dispatcher.
 */
package app.car.screens

import androidx.car.app.CarToast
import androidx.car.app.model.Action
import androidx.car.app.model.Alert
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.CarText
import androidx.car.app.model.OnClickListener
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import nl.talririx.R
import logging2.AppLogger
import kotlinx.coroutines.Dispatchers
import app.coroutines.CoroutineLauncher

class TestAlertClickListener(val screen: CarMenuScreen) : OnClickListener {

    override fun onClick() {
        AppLogger.debug("FM CAR", "testAlert: carAppApiLevel: ${screen.carContext.carAppApiLevel}")

        // Only a warning is given here; the alert is still built and launched below level 5.
        if (screen.carContext.carAppApiLevel < 5) {
            CarToast.makeText(screen.carContext, "Test Alert: car api level < 5; It's: ${screen.carContext.carAppApiLevel}", CarToast.LENGTH_LONG).show()
        }

        // build alert
        val id = 1
        // 5 * 1000 = 5000 ms is passed as the alert duration. The id is fixed at 1, so every tap
        // builds an alert with the same id.
        val length = 5 * 1000L // in milliseconds
        val headerText = CarText.create("Test Speed Cam")

        val alertBuilder = Alert.Builder(id, headerText, length)
        alertBuilder.setSubtitle(CarText.create("Still there?"))
        alertBuilder.setIcon(
            CarIcon.Builder(
                IconCompat.createWithResource(
                    screen.carContext,
                    R.drawable.ic_speed_cam
                )
            )
                .build()
        )

        val actionBuilder = Action.Builder()
        actionBuilder.setTitle(CarText.create("Yes"))
        actionBuilder.setIcon(
            CarIcon.Builder(
                IconCompat.createWithResource(
                    screen.carContext,
                    R.drawable.icon_yes
                )
            ).build()
        )
        // The same color is given for both the normal and the dark variant, so the button does not
        // change with night mode.
        actionBuilder.setBackgroundColor(
            CarColor.createCustom(
                ContextCompat.getColor(screen.carContext, R.color.fm_blue),
                ContextCompat.getColor(screen.carContext, R.color.fm_blue)
            )
        )
        actionBuilder.setEnabled(true)
        // Both actions carry FLAG_PRIMARY, so neither is marked as more important than the other.
        actionBuilder.setFlags(Action.FLAG_PRIMARY)
        actionBuilder.setOnClickListener(TestAlertYesClick(screen))

        alertBuilder.addAction(actionBuilder.build())

        val actionBuilder2 = Action.Builder()
        actionBuilder2.setTitle(CarText.create("No"))
        actionBuilder2.setIcon(
            CarIcon.Builder(
                IconCompat.createWithResource(
                    screen.carContext,
                    R.drawable.icon_no
                )
            ).build()
        )
        actionBuilder2.setBackgroundColor(
            CarColor.createCustom(
                ContextCompat.getColor(screen.carContext, R.color.fm_red),
                ContextCompat.getColor(screen.carContext, R.color.fm_red)
            )
        )
        actionBuilder2.setEnabled(true)
        actionBuilder2.setFlags(Action.FLAG_PRIMARY)
        actionBuilder2.setOnClickListener(TestAlertNoClick(screen))

        alertBuilder.addAction(actionBuilder2.build())

        // The callback is built with the menu screen, as are both click listeners.
        alertBuilder.setCallback(TestAlertCallback(screen))

        val alert = alertBuilder.build()

        // This toast appears first; showing the alert is left to testAlertCoroutine, launched on
        // the main dispatcher.
        CarToast.makeText(screen.carContext, "Go to navigation screen ...", CarToast.LENGTH_SHORT).show()

        // Launching instead of calling directly lets onClick return before the alert is handled.
        // The coroutine receives the fully built alert.
        CoroutineLauncher.launch(Dispatchers.Main) { testAlertCoroutine(screen, alert) }
    }
}
