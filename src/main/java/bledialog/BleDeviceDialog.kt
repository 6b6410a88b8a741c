package bledialog

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import nl.talririx.R
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import settings.AppSettings
import java.lang.ref.WeakReference

/**
 * Asks for background location for a paired FM device of [version], so that it can warn while the
 * app is in the background. The request goes through [weakContext]'s activity; either answer ends
 * the prompt (fmBackgroundLocationPrompt).
 */
class BleDeviceDialog(context: Context, version: FMDeviceVersion?) : AlertDialog(context) {
    var weakContext: WeakReference<Activity>? = null

    init {
        setTitle(R.string.drawer_ble_device_title)
        setMessage(context.getString(R.string.drawer_ble_device_text, version?.name ?: ""))
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ ->
            AppSettings.fmBackgroundLocationPrompt.putBoolean(context, false)
            weakContext?.get()?.let {
                ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), REQUEST_CODE)
            }
        }
        setButton(BUTTON_NEGATIVE, context.getString(R.string.close)) { _, _ ->
            AppSettings.fmBackgroundLocationPrompt.putBoolean(context, false)
        }
    }

    private companion object {
        const val REQUEST_CODE = 4102
    }
}
