package shared.app.ui.fragments.smiley

import android.content.Context
import android.view.View
import app.notification.SmileyPictureLoader
import nl.talririx.controllers.fragments.smiley.SelectSmileyHomeFragment
import shared.app.config.PhotoPickerAction

/** The photo overlay's edit button: offers replacing or deleting the custom smiley photo. */
class EditPhotoButtonListener(private val fragment: SelectSmileyHomeFragment, private val context: Context) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.animateOverlay(false)
        SmileyPictureLoader.loadSmileyPicture(context, PhotoPickerAction(context, PhotoPickedCallback(fragment, context)))
    }
}
