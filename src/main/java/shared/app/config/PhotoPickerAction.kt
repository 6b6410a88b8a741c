package shared.app.config

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.app.AlertDialog
import app.notification.SmileyPictureLoader
import nl.talririx.R
import nl.talririx.models.enums.SmileyPictureAction
import shared.app.ui.fragments.smiley.PhotoPickedCallback

/**
 * Called with the stored smiley picture (or null): offers deleting it (only when there is one),
 * choosing one from the library or taking one, and hands the choice to [callback].
 */
class PhotoPickerAction(private val context: Context, private val callback: PhotoPickedCallback) : SmileyPictureLoader.LoadCallback {
    override fun onPictureLoaded(bitmap: Bitmap?) {
        val actions = ArrayList<SmileyPictureAction>()
        if (bitmap != null) actions.add(SmileyPictureAction.DELETE_CURRENT)
        actions.add(SmileyPictureAction.PICK_FROM_LIBRARY)
        actions.add(SmileyPictureAction.TAKE_A_PICTURE)
        val labels = actions.map {
            context.getString(
                when (it) {
                    SmileyPictureAction.DELETE_CURRENT -> R.string.smiley_picture_delete
                    SmileyPictureAction.PICK_FROM_LIBRARY -> R.string.smiley_picture_pick_from_library
                    SmileyPictureAction.TAKE_A_PICTURE -> R.string.smiley_picture_take_a_picture
                }
            )
        }
        AlertDialog.Builder(context)
            .setItems(labels.toTypedArray()) { _, which -> callback.handleAction(actions[which]) }
            .show()
    }
}
