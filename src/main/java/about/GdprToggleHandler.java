package about;

import app.notification.PreferenceKeys;

import flow.internal.t1_2;

/**
 * Toggles the GDPR logging preference and mirrors it into the about state.
 */
public final class GdprToggleHandler implements za.Function1 {
    public final AboutViewModel2 state;
    public final boolean enabled;

    public GdprToggleHandler(AboutViewModel2 aboutViewModel, boolean enabled) {
        this.state = aboutViewModel;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object checkedArg) {
        ((Boolean) checkedArg).getClass();
        AboutViewModel2 aboutModel = this.state;
        // A null view model makes the handler a no-op.
        if (aboutModel != null) {
            boolean newValue = !this.enabled;
            PreferenceKeys.logPrivacyData.set(aboutModel.application, newValue);
            t1_2 mutableStateFlow = aboutModel.mutableState;
            // Mask 14 keeps isTestManager and developerOptionsIsVisible.
            mutableStateFlow.k(null, AboutState.copy$default((AboutState) mutableStateFlow.getValue(), newValue, false, 14));
        }
        return la.Unit.INSTANCE;
    }
}
