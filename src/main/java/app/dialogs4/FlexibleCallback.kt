/*
 * A two-argument callback whose meaning is picked by kind: kind 0 reads the arguments as two
 * floats and posts a progress-bar update, and any other kind reads them as a permission result and
 * starts a BLE scan-and-connect when granted.
 */
package app.dialogs4

import androidx.fragment.app.FragmentActivity
import app.binding.CardProgressBinding
import nl.talririx.managers.ble.BleDeviceManager

internal class FlexibleCallback(
    private val target: Any,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                // Casts throw ClassCastException if the caller passes other types for the chosen
                // kind.
                val max = first as Float
                val value = second as Float
                val progressBar = (target as CardProgressBinding).progressBar
                // post queues the update on the view's message queue, so it runs on the UI thread.
                progressBar.post(ProgressUpdateRunnable(progressBar, max, value))
            }

            else -> {
                val permission = first as String
                val granted = second as Boolean
                if (granted) {
                    BleDeviceManager.Companion.getInstance(target as FragmentActivity).scanAndConnectNewDevice()
                }
            }
        }
    }
}
