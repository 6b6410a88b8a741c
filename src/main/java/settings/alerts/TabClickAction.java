/*
 * Click callback that passes one fixed object, chosen by kind, to onClick and returns Unit.
 */
package settings.alerts;

import app.navigation4.AccidentReportType;
import app.navigation4.HotspotType;
import app.navigation4.SettingsDestination;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TabClickAction implements Function0<Unit> {
    public final int kind;
    /**
     * Receives the chosen object, so its parameter must accept destinations and report types
     * alike.
     */
    public final Function1 onClick;

    public TabClickAction(Function1 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Unit invoke() {
        // Kind 0 sends the navigation alert destination, 1 sends the HotspotType object, and any
        // other value, such as 2, sends the AccidentReportType object.
        switch (this.kind) {
            case 0:
                this.onClick.invoke(SettingsDestination.AlertsDestination.NavigationAlertDestination.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.onClick.invoke(HotspotType.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(AccidentReportType.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
