/*
 * Exposes whether take-exit signaling is enabled as a flow, taken once at construction from the
 * injected preferences store; the settings fragment collects enabledState against its view
 * lifecycle.
 */
package nl.talririx.controllers.fragments.settings.general.warning.signaling;

import androidx.lifecycle.ViewModel;

import cq.PreferencesHolder;

import javax.inject.Inject;

import kotlinx.coroutines.flow.Flow;

public final class SignalTakeExitViewModel extends ViewModel {

    public final Flow<Boolean> enabledState;
    public final PreferencesHolder preferences;

    @Inject
    public SignalTakeExitViewModel(PreferencesHolder preferences2) {
        this.preferences = preferences2;
        this.enabledState = this.preferences.store.enabledFlow();
    }

}
