package viewhelpers;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;
import nl.talririx.controllers.activities.socrates.HideSystemBarsTask;
import nl.talririx.views.CountryPickerView;

/**
 * R8-merged Runnable of the screens and views (first commit: androidx.activity.b_2), told apart by
 * kind: 12 puts the activated-pro Socrates screen in immersive fullscreen (HideSystemBarsTask);
 * 25 ends the country picker's expand animation: the list scrolls again (ActionRunnable kind 1).
 */
public final class ViewTask implements Runnable {
    public final Object target;
    public final int kind;

    public ViewTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 12:
                new HideSystemBarsTask((BaseViewBindingActivity<?>) this.target).run();
                return;
            case 25:
                new ActionRunnable((CountryPickerView) this.target, 1).run();
                return;
            default:
                return;
        }
    }
}
