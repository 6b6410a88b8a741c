package about;

import app.notification.PreferenceKeys;

import flow.internal.t1_2;

/**
 * Toggles the test-manager preference and mirrors the new value into the about state.
 */
public final class TestManagerToggleHandler implements za.Function1 {
    public final AboutViewModel2 state;
    public final boolean enabled;

    public TestManagerToggleHandler(AboutViewModel2 aboutViewModel, boolean enabled) {
        this.state = aboutViewModel;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object checkedArg) {
        ((Boolean) checkedArg).getClass();
        AboutViewModel2 aboutModel = this.state;
        // Does nothing when no view model is captured.
        if (aboutModel != null) {
            boolean newValue = !this.enabled;
            PreferenceKeys.testManager.set(aboutModel.application, newValue);
            t1_2 mutableStateFlow = aboutModel.mutableState;
            // Mask 13 keeps isGdpr and developerOptionsIsVisible, replacing only isTestManager.
            mutableStateFlow.k(null, AboutState.copy$default((AboutState) mutableStateFlow.getValue(), false, newValue, 13));
        }
        return la.Unit.INSTANCE;
    }
}
