/*
 * Forwards screen requests to the screen model of the shared BLE device manager, and does nothing
 * when that model is null. Before a temporary screen is requested, a traffic warning sets the
 * progress bar to 80 and the second speed to 8, while any other screen resets both.
 */
package app.ble.inject

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen
import nl.talririx.managers.ble.BleDeviceManager

class TwoScreenViewModel(application: Application) : AndroidViewModel(application) {

    private val bleDeviceManager = BleDeviceManager.getInstance(getApplication())

    fun showScreen(screen: TalririxTwoScreen?) {
        // A null screen is passed through unchanged to the screen model.
        bleDeviceManager.screenModelParent?.showScreenUntilCleared(screen)
    }

    fun showTemporaryScreen(screen: TalririxTwoScreen, duration: Long) {
        if (screen == TalririxTwoScreen.WARNING_TRAFFIC) {
            bleDeviceManager.screenModelParent?.setProgressBarValue(80)
            bleDeviceManager.screenModelParent?.setSpeeds(null, 8)
        } else {
            bleDeviceManager.screenModelParent?.setProgressBarValue(0)
            bleDeviceManager.screenModelParent?.setSpeeds(null, null)
        }
        bleDeviceManager.screenModelParent?.requestTemporaryScreen(screen, duration)
    }
}
