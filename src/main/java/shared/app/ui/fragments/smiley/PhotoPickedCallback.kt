package shared.app.ui.fragments.smiley

import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import app.notification.PreferenceKeys
import nl.talririx.controllers.fragments.smiley.SelectSmileyHomeFragment
import nl.talririx.models.enums.SmileyPictureAction
import nl.talririx.models.enums.SmileyWidgetEnum

/**
 * The smiley picture choice of the widget screen: a photo is taken (request 654) or picked from the
 * library (456), and the fragment passes the result on to the crop screen; deleting removes the
 * stored picture and goes back to the classic smiley.
 */
class PhotoPickedCallback(private val fragment: SelectSmileyHomeFragment, private val context: Context) {
    fun handleAction(action: SmileyPictureAction) {
        when (action) {
            SmileyPictureAction.DELETE_CURRENT -> {
                context.deleteFile("fm_smiley.png")
                PreferenceKeys.smileyModifier.setValue(context, SmileyWidgetEnum.CLASSIC.name)
                fragment.setSmileyPhoto(null)
            }
            SmileyPictureAction.PICK_FROM_LIBRARY ->
                fragment.startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), 456)
            SmileyPictureAction.TAKE_A_PICTURE ->
                fragment.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), 654)
        }
    }
}
