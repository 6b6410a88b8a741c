package app.notification

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.permissions.PermissionChecker

object PermissionHelper {

    fun hasBluetoothPermissions(context: Context): Boolean {
        // Below API 31 these scan and connect permissions do not exist, so they count as granted.
        return if (Build.VERSION.SDK_INT >= 31) {
            PermissionChecker.hasPermission(context, Manifest.permission.BLUETOOTH_SCAN) &&
                    PermissionChecker.hasPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
        } else true
    }

    /**
     * Always false below API 31; otherwise true when neither permission needs a rationale, which
     * also holds before either was ever requested.
     */
    fun isBluetoothPermissionPermanentlyDenied(activity: Activity): Boolean {
        return Build.VERSION.SDK_INT >= 31 &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.BLUETOOTH_CONNECT) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.BLUETOOTH_SCAN)
    }

    /**
     * Reports a need only when one of the auto-start preferences is on; otherwise false whatever
     * the grant state.
     */
    fun needsBackgroundLocationPermission(context: Context): Boolean {
        val isMotionNeeded = PreferenceKeys.motionAutoStart.getBoolean(context) ||
                PreferenceKeys.motionAutoStartBg.getBoolean(context) ||
                PreferenceKeys.fmOneAutoStart.getBoolean(context)

        return if (isMotionNeeded) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED
        } else false
    }
}
