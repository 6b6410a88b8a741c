/*
 * No-argument action whose target depends on variant: 0 sends the warning home settings
 * destination to onResult, and any other value sends the WRONG_WAY_DRIVER screen.
 */
package settings.general;

import app.navigation4.SettingsDestination;

import nl.talririx.models.enums.SignalScreens;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenSelectAction implements Function0 {
    public final int variant;
    /**
     * Called in both branches with no null check, so it must not be null.
     */
    public final Function1 onResult;

    public ScreenSelectAction(Function1 onResult, int variant) {
        this.variant = variant;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.onResult.invoke(SettingsDestination.WarningHomeDestination.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.onResult.invoke(SignalScreens.WRONG_WAY_DRIVER);
                return Unit.INSTANCE;
        }
    }
}
