/*
 * Wraps runtime permission checks and requests in one shared object. The check methods compare
 * checkSelfPermission with PERMISSION_GRANTED. requestPermissions answers already-granted
 * permissions at once and stores the callback for each missing one, then asks the activity for
 * those under request code 1337. Stored callbacks only run once the activity's result is passed on
 * to onRequestPermissionsResult. Both callback maps are keyed by permission name, so a newer
 * request for a permission replaces the older callback.
 */
package app.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionChecker : PermissionValidator {
    val permissionCallbacks: HashMap<String, (String, Boolean) -> Unit> = HashMap()
    val singlePermissionCallbacks: HashMap<String, (Boolean) -> Unit> = HashMap()

    fun lacksPermission(context: Context, permission: String): Boolean {
        return context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
    }

    /** The permission is still to be asked for: it is not granted. */
    fun requiresPermission(context: Context, permission: String): Boolean = lacksPermission(context, permission)

    /** The name the alert settings call hasPermission by. */
    fun check(context: Context, permission: String): Boolean = hasPermission(context, permission)

    override fun hasPermission(context: Context, permission: String): Boolean {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermissions(activity: Activity, permissions: Array<String>, callback: (String, Boolean) -> Unit) {
        val handled: MutableList<String> = ArrayList()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                callback(permission, true)
            } else {
                permissionCallbacks[permission] = callback
                handled.add(permission)
            }
        }
        if (!handled.isEmpty()) {
            // Only the permissions not yet granted go into the system request, and only when at
            // least one is missing.
            activity.requestPermissions(handled.toTypedArray(), 1337)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 1337) {
            for (index in permissions.indices) {
                val permission = permissions[index]
                val callback = permissionCallbacks[permission]
                // grantResults is read at the same index as permissions. A permission with entries
                // in both maps fires both callbacks, and a permission with neither is skipped.
                callback?.invoke(permission, grantResults[index] == PackageManager.PERMISSION_GRANTED)
                val callback2 = singlePermissionCallbacks[permission]
                callback2?.invoke(grantResults[index] == PackageManager.PERMISSION_GRANTED)
            }
        }
    }
}
