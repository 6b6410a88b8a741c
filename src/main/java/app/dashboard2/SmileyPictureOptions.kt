package app.dashboard2

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.app.AlertDialog
import app.notification.SmileyPictureClickListener
import app.notification.SmileyPictureLoader
import nl.talririx.R

/**
 * Called with the stored smiley picture (or null): offers deleting it (only when there is one),
 * choosing one from the library or taking one, and hands the choice to [handler].
 */
class SmileyPictureOptions(
    private val context: Context,
    private val handler: SmileyPictureHandler
) : SmileyPictureLoader.LoadCallback {

    override fun onPictureLoaded(bitmap: Bitmap?) {
        val items = ArrayList<String>()
        val deleteId = if (bitmap != null) items.size.also { items.add(context.getString(R.string.smiley_picture_delete)) } else -1
        val libraryId = items.size.also { items.add(context.getString(R.string.smiley_picture_pick_from_library)) }
        val cameraId = items.size.also { items.add(context.getString(R.string.smiley_picture_take_a_picture)) }
        AlertDialog.Builder(context)
            .setItems(items.toTypedArray(), SmileyPictureClickListener(handler, deleteId, libraryId, cameraId))
            .show()
    }
}
