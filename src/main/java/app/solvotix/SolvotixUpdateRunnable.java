package app.solvotix;

import app.binding.CompositeViewBinding;

import app.util.ViewUtilsKt;

import nl.talririx.controllers.activities.solvotix.SolvotixActivity;
import nl.talririx.controllers.activities.base.BaseViewBindingActivity;

/**
 * Runnable that looks up the Solvotix activity through the fragment's lazy reference and passes
 * the binding's image view, the stored animate flag and false to setVisibilityState. When the lazy
 * value is null, it does nothing.
 */
public final class SolvotixUpdateRunnable implements Runnable {
    public final SolvotixBaseFragment activityRef;
    public final boolean animate;

    public SolvotixUpdateRunnable(SolvotixBaseFragment solvotixBaseFragment, boolean animate) {
        this.activityRef = solvotixBaseFragment;
        this.animate = animate;
    }

    @Override
    public final void run() {
        // Reading the lazy value creates it on first access, and the result is cast to
        // SolvotixActivity before the null check.
        BaseViewBindingActivity solvotixActivity = (SolvotixActivity) this.activityRef.activityLazy.getValue();
        if (solvotixActivity != null) {
            ViewUtilsKt.setVisibilityState(((CompositeViewBinding) solvotixActivity.getBinding()).image, this.animate, false);
        }
    }
}
