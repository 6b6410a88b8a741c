/*
 * Runs a deferred action on a stored target. Kind 0 passes it to NavigationManager.c, and any
 * other kind dismisses it as a HudMenuSheet through HudMenuSheet.dismissSafely.
 */
package androidx.car.app.navigation;

import app.hud.destinations.HudMenuSheet;

public final class e implements Runnable {

    public final int a;
    public final Object b;

    /**
     * Takes the target first and the kind second; a target of the wrong type fails with
     * ClassCastException only when run executes.
     */
    public e(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run()
    {
        int a = this.a;
        Object obj = this.b;
        switch (a) {
            case 0:
                NavigationManager.c((NavigationManager) obj);
                return;
            default:
                HudMenuSheet hudMenuSheet = (HudMenuSheet)obj;
                HudMenuSheet.dismissSafely(hudMenuSheet);
                return;
        }
    }
}
