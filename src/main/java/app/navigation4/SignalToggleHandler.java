/*
 * Boolean callback bound to a warnings view model, with its behaviour picked by mode: mode 0
 * toggles the lane-closed warning, and any other mode stores the service-warnings preference and
 * refreshes the UI state.
 */
package app.navigation4;

import nl.talririx.models.enums.SignalScreens;
import app.notification.PreferenceKeys;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import settings.warnings.WarningsSettingsViewModel;

public final class SignalToggleHandler implements Function1 {
    public final int mode;
    public final WarningsSettingsViewModel viewModel;

    public SignalToggleHandler(WarningsSettingsViewModel warningsSettingsViewModel, int mode) {
        this.mode = mode;
        this.viewModel = warningsSettingsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The argument must be a non-null Boolean; anything else fails with a cast or
                // unboxing exception.
                boolean enabled = ((Boolean) obj).booleanValue();
                SignalScreens screens = SignalScreens.LANE_CLOSED;
                this.viewModel.toggleWarningEnabled(screens, enabled);
                return Unit.INSTANCE;
            default:
                boolean enabled2 = ((Boolean) obj).booleanValue();
                WarningsSettingsViewModel viewModel2 = this.viewModel;
                PreferenceKeys.gritterServiceWarningsEnabled.set(viewModel2.application, enabled2);
                // Refreshing after the write makes the view model's state reflect the newly stored
                // preference.
                viewModel2.refreshUiState();
                return Unit.INSTANCE;
        }
    }
}
