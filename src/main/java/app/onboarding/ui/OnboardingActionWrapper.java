/*
 * Wraps a no-argument action as a Kotlin function, with an integer kind choosing what happens
 * before the action runs. Kinds 0 and 1 only run the action. Every other kind first logs a "Back"
 * confirmation-button press and a closed confirmation dialog.
 */
package app.onboarding.ui;

import app.parking3.ParkingLogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnboardingActionWrapper implements Function0 {
    public final int kind;
    public final Function0 action;

    public OnboardingActionWrapper(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Each branch returns Unit, as a Kotlin Unit-returning function must.
        switch (kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                ParkingLogUtils.logConfirmationButtonPressed("👈 Back 👈");
                ParkingLogUtils.logUserClosedConfirmationDialog();
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
