/*
 * Wraps an action: kind 0 logs a start-parking button press and then runs it, and any other kind
 * runs it without logging. Both paths return Unit.
 */
package parking.topnotification;

import app.parking3.ParkingLogUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TopContentAction implements Function0 {
    public final Function0 $action;
    public final int kind;

    public TopContentAction(Function0 function0, int i) {
        this.kind = i;
        this.$action = function0;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            this.$action.invoke();
        } else {
            // The log comes before the action, so the press is recorded even if the action throws.
            ParkingLogUtils.logParkingButtonPressed("▶️ Start parking from top content ▶️");
            this.$action.invoke();
        }
        return Unit.INSTANCE;
    }
}
