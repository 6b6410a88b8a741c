package shared.app.config.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/** Read access to the user's photos: READ_MEDIA_IMAGES from Android 13, READ_EXTERNAL_STORAGE before. */
object StoragePermission {
    val permission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE

    fun isGranted(context: Context): Boolean = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
