package helpers

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.account.AccountManager
import app.notification.ImageSourcePicker.ImageSource
import listeners.OnStringFlagListener
import java.io.File

/**
 * The signed-in account's profile photo for the account screens: loading it into a view and
 * saving a new one (on the Parse user, as [userprofile.ParseUserProfile.setProfilePicture] does).
 */
object ViewPostHelper {

    /** Request code of a camera picture taken into [imageUri] (AccountEditProfileFragment reads it). */
    const val CAMERA_REQUEST = 321

    /** Request code of a picture picked from the gallery (its Uri comes back as the result's data). */
    const val GALLERY_REQUEST = 322

    /** The file the camera writes the last requested picture into (a FileProvider Uri in the cache). */
    @JvmField
    var imageUri: Uri? = null

    /** Receives the account's stored profile photo. */
    fun interface ProfilePhotoListener {
        fun onProfilePhoto(photo: Bitmap)
    }

    /**
     * Hands the signed-in account's photo to [listener]; with no context, no account or no photo
     * the listener is not called and the view keeps its placeholder.
     */
    @JvmStatic
    fun loadProfilePhoto(context: Context?, listener: ProfilePhotoListener) {
        if (context == null) return
        val photo = AccountManager.getInstance(context).user?.profilePicture ?: return
        listener.onProfilePhoto(photo)
    }

    /**
     * Stores [photo] as the signed-in account's profile photo (null removes it); [callback] hears
     * whether the save succeeded. With no context or no account nothing is saved.
     */
    @JvmStatic
    fun saveProfilePhoto(context: Context?, photo: Bitmap?, callback: OnStringFlagListener?) {
        if (context == null) return
        AccountManager.getInstance(context).user?.setProfilePicture(photo, callback)
    }

    /**
     * Starts the picture [source] the user chose for the profile photo of [fragment]: the camera
     * writes into a new cache file ([imageUri], result [CAMERA_REQUEST]); the gallery answers with
     * the picked picture's Uri ([GALLERY_REQUEST]). A null source (the choice was cancelled) starts
     * nothing.
     */
    @JvmStatic
    fun startPicture(fragment: Fragment, source: ImageSource?) {
        val context = fragment.context ?: return
        when (source) {
            ImageSource.CAMERA -> {
                val file = File(context.cacheDir, "profile_picture.jpg")
                val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                imageUri = uri
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                fragment.startActivityForResult(intent, CAMERA_REQUEST)
            }
            ImageSource.GALLERY ->
                fragment.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY_REQUEST)
            null -> Unit
        }
    }
}
