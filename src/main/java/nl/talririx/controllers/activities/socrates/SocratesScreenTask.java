package nl.talririx.controllers.activities.socrates;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;

/**
 * Tasks of the Socrates reward screens in one class; kind chooses the task:
 * 16: the activate-account screen goes immersive fullscreen once its views are set up
 * (HideSystemBarsTask).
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
            default:
                return;
        }
    }
}
