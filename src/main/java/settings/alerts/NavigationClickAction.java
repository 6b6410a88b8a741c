/*
 * Click callback that passes onClick the warnings alert destination when kind is 0 and the
 * advanced settings destination for any other kind, returning Unit either way.
 */
package settings.alerts;

import app.navigation4.SettingsDestination;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationClickAction implements Function0 {
    public final int kind;
    public final Function1 onClick;

    public NavigationClickAction(Function1 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        // For example, kind 1 and kind 7 both lead to AdvancedDestination.
        switch (this.kind) {
            case 0:
                this.onClick.invoke(SettingsDestination.AlertsDestination.WarningsAlertDestination.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(SettingsDestination.AdvancedDestination.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
