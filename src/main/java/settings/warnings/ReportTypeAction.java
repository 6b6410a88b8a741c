/*
 * No-argument action that sends a fixed report type to the captured callback: value 0 sends
 * TrafficJamWarningType, and any other value sends RoadClosureType.
 */
package settings.warnings;

import app.navigation4.TrafficJamWarningType;
import app.navigation4.RoadClosureType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReportTypeAction implements Function0<Unit> {
    public final Function1 checkedText;
    public final int value;

    public ReportTypeAction(Function1 checkedText, int value) {
        this.value = value;
        this.checkedText = checkedText;
    }

    @Override
    public final Unit invoke() {
        switch (this.value) {
            case 0:
                this.checkedText.invoke(TrafficJamWarningType.INSTANCE);
                return Unit.INSTANCE;
            // Every value other than 0 falls here, negatives included, so only these two types can
            // ever be sent.
            default:
                this.checkedText.invoke(RoadClosureType.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
