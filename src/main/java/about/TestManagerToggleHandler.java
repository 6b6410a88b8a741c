/*
 * Toggle callback for the test-manager setting. It writes the inverse of the captured value to
 * preferences, then updates the view model's state to match.
 */
package about;

import app.notification.PreferenceKeys;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class TestManagerToggleHandler implements Function1 {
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
        // A null view model skips both writes. Otherwise the preference is saved before the state
        // flow changes.
        if (aboutModel != null) {
            boolean newValue = !this.enabled;
            PreferenceKeys.testManager.set(aboutModel.application, newValue);
            MutableStateFlow mutableStateFlow = aboutModel.mutableState;
            // Mask 13 (1|4|8) keeps isGdpr and developerOptionsIsVisible, and only isTestManager
            // takes newValue, so the false argument has no effect.
            mutableStateFlow.setValue(AboutState.copy$default((AboutState) mutableStateFlow.getValue(), false, newValue, 13));
        }
        return Unit.INSTANCE;
    }
}
