package nl.talririx.managers.ble

import android.app.Activity
import android.os.Bundle

/**
 * Opened by the firmware update service when its notification is tapped: brings the app to the
 * front (starting it from its launcher when nothing of it is open) and closes itself.
 */
class BleDfuNotificationActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isTaskRoot) {
            packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
        }
        finish()
    }
}
