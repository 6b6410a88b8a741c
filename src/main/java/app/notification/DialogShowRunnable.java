/*
 * When run, builds a SoundOffDialog from the owner's activity and the owner itself, stores it in
 * owner.helper, then shows it.
 */
package app.notification;

import app.popup.SoundOffDialog;

public final class DialogShowRunnable implements Runnable {
    public final SoundOffPopupController owner;
    public DialogShowRunnable(SoundOffPopupController owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.helper = new SoundOffDialog(
                owner.activity,
                owner
        );
        owner.helper.show();
    }
}
