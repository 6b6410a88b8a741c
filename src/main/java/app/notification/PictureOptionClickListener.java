/*
 * Turns a dialog click into a picture action. The clicked index is compared with the delete,
 * library and camera ids given at construction, and a match is sent to the callback as the
 * matching AdapterState.
 */
package app.notification;

import android.content.DialogInterface;

public final class PictureOptionClickListener implements DialogInterface.OnClickListener {
    public final AlertNoListener.PictureActionCallback callback;
    public final int deleteButtonId;
    public final int libraryButtonId;
    public final int cameraButtonId;

    public PictureOptionClickListener(AlertNoListener.PictureActionCallback callback,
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
        // A null callback makes every click do nothing, and an index that matches none of the
        // three ids is ignored as well.
        if (callback == null) {
            return;
        }
        // The ids are checked in order, so if two are equal the earlier branch wins: with
        // deleteButtonId and cameraButtonId both 0, a click on 0 gives DELETE_CURRENT.
        if (which == deleteButtonId) {
            callback.onPictureAction(AlertNoListener.AdapterState.DELETE_CURRENT);
        } else if (which == libraryButtonId) {
            callback.onPictureAction(AlertNoListener.AdapterState.PICK_FROM_LIBRARY);
        } else if (which == cameraButtonId) {
            callback.onPictureAction(AlertNoListener.AdapterState.TAKE_A_PICTURE);
        }
    }
}
