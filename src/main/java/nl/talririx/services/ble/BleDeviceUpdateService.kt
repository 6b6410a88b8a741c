/*
 * Extends the Nordic DFU service so that its update notifications use the app's own icon, texts
 * and colour. Each time the library refreshes the foreground or progress notification, the super
 * call builds it first. Then setNotificationDetails overwrites the icon, title, text and colour on
 * the same builder. Tapping the notification targets BleDfuNotificationActivity.
 */
package nl.talririx.services.ble

import android.app.Activity
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import nl.talririx.R
import nl.talririx.managers.ble.BleDeviceUpdater
import nl.talririx.managers.ble.BleDfuNotificationActivity
import no.nordicsemi.android.dfu.DfuBaseService

/**
 * DFU service that applies the app's own look and texts to the update notifications.
 */
class BleDeviceUpdateService : DfuBaseService() {

    override fun isDebug(): Boolean {
        // This reports debug mode as off to the DFU library.
        return false
    }

    override fun getNotificationTarget(): Class<out Activity> {
        return BleDfuNotificationActivity::class.java
    }

    override fun updateForegroundNotification(builder: NotificationCompat.Builder) {
        // The super call runs first so that the details set afterwards replace the library's
        // defaults.
        super.updateForegroundNotification(builder)
        setNotificationDetails(builder)
    }

    override fun updateProgressNotification(builder: NotificationCompat.Builder, progress: Int) {
        super.updateProgressNotification(builder, progress)
        setNotificationDetails(builder)
    }

    fun setNotificationDetails(builder: NotificationCompat.Builder) {
        with(builder) {
            // The title says two when BleDeviceUpdater reports that two devices are updating, and
            // one otherwise. That word goes into the title's format string.
            val updateDevicesCount = if (BleDeviceUpdater.getInstance(applicationContext).isTwoUpdating()) R.string.two else R.string.one
            val updateDeviceText = getString(updateDevicesCount)

            setSmallIcon(R.drawable.ic_fm_notified)
            setContentTitle(getString(R.string.fm_device_dfu_notification_title, updateDeviceText))
            // The content text stays the same whether one or two devices are updating.
            setContentText(getString(R.string.fm_two_dfu_notification_content))
            setColor(ContextCompat.getColor(applicationContext, R.color.primaryColor))
        }
    }
}
