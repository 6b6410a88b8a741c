package nl.talririx.controllers.activities.socrates;

import android.app.Activity;
import app.ui.snackbars.SnackBarDismissTimer;
import nl.talririx.controllers.activities.base.BaseViewBindingActivity;
import nl.talririx.fmcore.views.snackbars.CustomActionSnackBar;

/**
 * R8-merged tasks (first commit: androidx.appcompat.app.h_2); kind chooses the task:
 * 16: the Socrates activate-account screen goes immersive fullscreen once its views are set up
 * (HideSystemBarsTask); 19: the parking home screen leaves parking (finishes its activity) when no
 * customer is known after reloading; 26: the main screen's action snackbar starts its dismiss
 * countdown once it has faded in.
 */
public final class SocratesScreenTask implements Runnable {
    public final Object target;
    public final int kind;

    public SocratesScreenTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16:
                new HideSystemBarsTask((BaseViewBindingActivity<?>) target).run();
                return;
            case 19:
                ((Activity) target).finish();
                return;
            case 26: {
                SnackBarDismissTimer timer = ((CustomActionSnackBar) target).getTimer();
                if (timer != null) timer.start();
                return;
            }
            default:
                return;
        }
    }
}
