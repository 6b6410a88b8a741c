/*
 * Click callback that sends one fixed object to onClick, with the object chosen by kind, and
 * returns Unit.
 */
package settings.alerts;

import app.navigation4.SettingsDestination;
import app.navigation4.SlowVehicleItem;
import app.navigation4.StationaryVehicleWarning;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0<Unit> {
    public final int kind;
    public final Function1 onClick;

    public ItemClickAction(Function1 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Unit invoke() {
        // Kind 0 sends TalveRaAlertDestination, 1 sends the SlowVehicleItem object, and any other
        // value, say 5, sends the StationaryVehicleWarning object, so onClick must accept all
        // three.
        switch (this.kind) {
            case 0:
                this.onClick.invoke(SettingsDestination.AlertsDestination.TalveRaAlertDestination.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.onClick.invoke(SlowVehicleItem.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(StationaryVehicleWarning.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
