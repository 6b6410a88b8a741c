package nl.talririx.controllers.activities.socrates;

import android.app.Activity;
import android.view.View;

/**
 * Click listeners of the Socrates reward screens in one class; kind chooses the action:
 * 8: the activate-account screen's finish button closes the screen.
 */
public final class SocratesClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SocratesClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 8:
                ((Activity) target).finish();
                return;
            default:
                return;
        }
    }
}
