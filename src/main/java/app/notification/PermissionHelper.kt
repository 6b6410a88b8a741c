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
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionChecker.hasPermission(context, Manifest.permission.BLUETOOTH_SCAN) &&
                    PermissionChecker.hasPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
        } else true
    }

    /**
     * Always false below API 31; otherwise true when neither permission needs a rationale, which
     * also holds before either was ever requested.
     */
    fun isBluetoothPermissionPermanentlyDenied(activity: Activity): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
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

    /**
     * Runs [action], the profile picture's source choice. When the camera permission is missing it
     * is asked for first from the [context]'s activity; the choice is offered either way, since the
     * gallery needs no permission.
     */
    @JvmStatic
    fun check(context: Context, action: Runnable) {
        if (context is Activity && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST_CODE)
        }
        action.run()
    }

    /** Asks for [permissions] as PermissionChecker does; [callback] hears each one's answer. */
    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, callback: (String, Boolean) -> Unit) =
        PermissionChecker.requestPermissions(activity, permissions, callback)

    /** Whether the app holds [permission], as PermissionChecker tells. */
    fun checkPermission(context: Context, permission: String): Boolean = PermissionChecker.hasPermission(context, permission)

    private const val CAMERA_REQUEST_CODE = 4101
}
