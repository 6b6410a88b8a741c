/*
 * Turns a destination callback into a no-argument click handler that passes one fixed settings
 * destination, chosen by kind.
 */
package settings.advanced;

import app.navigation4.SettingsDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickCallbackAdapter implements Function0 {
    public final Function1 callback;

    public final int kind;

    public ClickCallbackAdapter(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // kind 0 sends the troubleshoot destination; every other value, not just 1, sends the
        // autostart destination. The callback's return value is dropped and Unit is returned.
        switch (this.kind) {
            case 0:
                SettingsDestination.AdvancedDestination.TroubleshootDestination
                        troubleshootDestination =
                        SettingsDestination.AdvancedDestination.TroubleshootDestination
                                .INSTANCE;
                this.callback.invoke(troubleshootDestination);
                return Unit.INSTANCE;
            default:
                SettingsDestination.AutostartDestination autostartDestination =
                        SettingsDestination.AutostartDestination.INSTANCE;
                this.callback.invoke(autostartDestination);
                return Unit.INSTANCE;
        }
    }
}
