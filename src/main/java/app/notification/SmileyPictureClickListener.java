/*
 * Dispatches clicks the same way as PictureOptionClickListener, but to a SmileyPictureHandler with
 * SmileyPictureAction values. The clicked index is matched against the delete, library and camera
 * ids in that order.
 */
package app.notification;

import android.content.DialogInterface;

import app.dashboard2.SmileyPictureHandler;
import nl.talririx.models.enums.SmileyPictureAction;

public final class SmileyPictureClickListener implements DialogInterface.OnClickListener {
    public final SmileyPictureHandler callback;
    public final int deleteButtonId;
    public final int libraryButtonId;
    public final int cameraButtonId;

    public SmileyPictureClickListener(SmileyPictureHandler callback,
                                      int deleteButtonId,
                                      int libraryButtonId,
                                      int cameraButtonId) {
        this.callback = callback;
        this.deleteButtonId = deleteButtonId;
        this.libraryButtonId = libraryButtonId;
        this.cameraButtonId = cameraButtonId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The callback must be non-null, because unlike PictureOptionClickListener this method
        // calls it without a check. An index matching no id calls nothing, and when ids are equal
        // the earlier branch wins.
        if (which == deleteButtonId) {
            callback.handleAction(SmileyPictureAction.DELETE_CURRENT);
        } else if (which == libraryButtonId) {
            callback.handleAction(SmileyPictureAction.PICK_FROM_LIBRARY);
        } else if (which == cameraButtonId) {
            callback.handleAction(SmileyPictureAction.TAKE_A_PICTURE);
        }
    }
}
