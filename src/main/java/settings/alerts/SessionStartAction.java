/*
 * Wraps an action so that invoking the wrapper runs it. Kinds 0, 1 and 2 do only that, while any
 * other kind first logs a start-session confirmation press.
 */
package settings.alerts;

import app.parking3.ParkingLogUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class SessionStartAction implements Function0 {
    public final int kind;
    public final Function0 action;

    public SessionStartAction(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                // Logging comes first, so the press is recorded even if the action then throws.
                ParkingLogUtils.logConfirmationButtonPressed("▶️Start session ▶️");
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
