/*
 * Click callback that passes onClick the parking alert destination when kind is 0 and the
 * PersonOnRoadReportType object for any other kind, then returns Unit.
 */
package settings.alerts;

import app.navigation4.PersonOnRoadReportType;
import app.navigation4.SettingsDestination;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResultClickAction implements Function0 {
    public final int kind;
    public final Function1 onClick;

    public ResultClickAction(Function1 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        // A kind of 1 or 4 gives the same result, because only 0 is tested.
        switch (this.kind) {
            case 0:
                this.onClick.invoke(SettingsDestination.AlertsDestination.ParkingAlertDestination.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(PersonOnRoadReportType.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
