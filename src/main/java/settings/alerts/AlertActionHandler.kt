/*
 * Gets a Bitmap from a returned Intent, trying the inline "data" extra before loading its content
 * URI through MediaStore. A found picture goes to the view model, and then the callback runs.
 */
package settings.alerts

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import app.profile.ProfileViewModel
import java.io.IOException

class AlertActionHandler(
    private val viewModel: ProfileViewModel,
    private val callback: () -> Unit

) : (Context, Intent) -> Unit? {
    override fun invoke(context: Context, data: Intent): Unit? {
        val photo: Bitmap? = when {
            data.hasExtra("data") -> data.extras?.get("data") as Bitmap?
            data.data != null -> {
                try {
                    MediaStore.Images.Media.getBitmap(context.contentResolver, data.data)
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
            }
            else -> null
        }
        if (photo != null) {
            viewModel.updatePicture(photo)
            callback()
            return Unit
        }
        // Null means no picture was found or loading threw, which the caller can tell apart from
        // the Unit returned on success.
        return null
    }
}
