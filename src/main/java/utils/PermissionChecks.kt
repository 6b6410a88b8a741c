package utils

import android.os.Build

/** Which permission checks the main screen runs at start. */
object PermissionChecks {

    /** The background location check: the permission it asks for exists from Android 10 (Q). */
    @JvmStatic
    fun isLocationCheckEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
