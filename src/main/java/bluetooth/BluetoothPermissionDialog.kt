/*
 * Shows a dialog asking for the nearby-devices permission that paired FM devices need.
 * onCreateDialog builds an AlertDialog on the host activity with two buttons. Each button clears
 * the bluetoothPermissionPrompt setting. Only the positive one also asks the system for
 * BLUETOOTH_SCAN and BLUETOOTH_CONNECT under request code 4101. Closing the dialog any other way
 * writes nothing.
 */
package bluetooth

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import nl.talririx.R
import settings.AppSettings

/**
 * Asks for the nearby-devices permission that the paired FM devices need. Either answer ends the
 * prompt (bluetoothPermissionPrompt), so it is asked once.
 */
class BluetoothPermissionDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireActivity throws IllegalStateException if the fragment is not attached. Both
        // button handlers capture this activity.
        val activity = requireActivity()
        return AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_title_nearby_devices)
            .setMessage(R.string.privacy_description_nearby_devices)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                AppSettings.bluetoothPermissionPrompt.putBoolean(activity, false)
                // The flag is cleared before the request is made, so the prompt counts as answered
                // whatever the user picks in the system dialog. The result goes to the activity's
                // permission callback, not this fragment's.
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
                    REQUEST_CODE,
                )
            }
            .setNegativeButton(R.string.close) { _, _ -> AppSettings.bluetoothPermissionPrompt.putBoolean(activity, false) }
            .create()
    }

    private companion object {
        /**
         * The activity's permission result carries this code, so it can tell this request apart
         * from its others.
         */
        const val REQUEST_CODE = 4101
    }
}
