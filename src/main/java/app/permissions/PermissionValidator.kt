package app.permissions

import android.content.Context

/** Tells whether the app holds a runtime permission. */
interface PermissionValidator {
    fun hasPermission(context: Context, permission: String): Boolean
}
