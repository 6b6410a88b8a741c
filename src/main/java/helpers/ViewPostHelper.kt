package helpers

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.account.AccountManager
import listeners.OnStringFlagListener

/**
 * The signed-in account's profile photo for the account screens: loading it into a view and
 * saving a new one (on the Parse user, as [userprofile.ParseUserProfile.setProfilePicture] does).
 */
object ViewPostHelper {

    /** Receives the account's stored profile photo. */
    fun interface ProfilePhotoListener {
        fun onProfilePhoto(photo: Bitmap)
    }

    /** Shows a loaded profile photo in [imageView] (the account header, the form screens' photo). */
    class ImageViewTarget(private val imageView: ImageView) : ProfilePhotoListener {
        override fun onProfilePhoto(photo: Bitmap) {
            imageView.setImageBitmap(photo)
        }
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
}
