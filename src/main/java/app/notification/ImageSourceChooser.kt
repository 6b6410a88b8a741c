package app.notification

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.notification.ImageSourcePicker.ImageSource
import app.notification.ImageSourcePicker.ImageSourceListener
import nl.talririx.R

/**
 * Asks where a new profile picture comes from (the camera or the gallery) and hands the choice to
 * [listener]; cancelling the dialog chooses nothing.
 */
class ImageSourceChooser(private val context: Context, private val listener: ImageSourceListener) : Runnable {
    override fun run() {
        val labels = arrayOf<CharSequence>(
            context.getString(R.string.smiley_picture_take_a_picture),
            context.getString(R.string.smiley_picture_pick_from_library),
        )
        AlertDialog.Builder(context)
            .setItems(labels) { _, which ->
                listener.onSourceSelected(if (which == 0) ImageSource.CAMERA else ImageSource.GALLERY)
            }
            .show()
    }
}
