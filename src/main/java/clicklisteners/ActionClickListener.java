package clicklisteners;

import android.view.View;

import nl.talririx.controllers.activities.socrates.OpenRegisterAction;
import nl.talririx.controllers.activities.socrates.SocratesProActivateAccountFullscreenActivity;

/**
 * Click listeners in one class; kind chooses the action:
 * 10: the Socrates activate-account screen's sign-up button opens registration, which redeems the
 * rewards afterwards, and closes the screen (OpenRegisterAction).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 10:
                new OpenRegisterAction((SocratesProActivateAccountFullscreenActivity) target).invoke();
                return;
            default:
                return;
        }
    }
}
