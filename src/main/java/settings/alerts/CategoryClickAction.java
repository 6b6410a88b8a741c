/*
 * Click callback that passes one fixed destination or report-type object to onClick, with the
 * object chosen by kind, and returns Unit.
 */
package settings.alerts;

import app.navigation4.ServiceVehicleFlandersWarningType;
import app.navigation4.SettingsDestination;
import app.navigation4.SlipperyRoadType;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CategoryClickAction implements Function0<Unit> {
    public final int kind;
    public final Function1 onClick;

    public CategoryClickAction(Function1 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Unit invoke() {
        // Kind 0 sends the achievements alert destination, 1 sends the
        // ServiceVehicleFlandersWarningType object, and any other value, such as 2 or -1, sends
        // the SlipperyRoadType object.
        switch (this.kind) {
            case 0:
                this.onClick.invoke(SettingsDestination.AlertsDestination.AchievementsAlertDestination.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.onClick.invoke(ServiceVehicleFlandersWarningType.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(SlipperyRoadType.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
