/*
 * Toggle callback for the privacy-logging setting. It persists the inverse of the captured value
 * and then mirrors the same value into the view model's state flow.
 */
package about;

import app.notification.PreferenceKeys;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class GdprToggleHandler implements Function1 {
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
        // A null view model makes the call a no-op that still returns Unit.
        if (aboutModel != null) {
            // The new value comes from the captured enabled flag, not from checkedArg, which is
            // only type-checked.
            boolean newValue = !this.enabled;
            PreferenceKeys.logPrivacyData.set(aboutModel.application, newValue);
            MutableStateFlow mutableStateFlow = aboutModel.mutableState;
            // Mask 14 keeps isTestManager and developerOptionsIsVisible, and only isGdpr takes
            // newValue, so the false argument is ignored.
            mutableStateFlow.setValue(AboutState.copy$default((AboutState) mutableStateFlow.getValue(), newValue, false, 14));
        }
        return Unit.INSTANCE;
    }
}
