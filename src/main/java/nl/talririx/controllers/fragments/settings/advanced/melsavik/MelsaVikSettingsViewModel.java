/*
 * Holds the injected preferences repository that the fragment reads its enabled setting from; it
 * keeps no other state.
 */
package nl.talririx.controllers.fragments.settings.advanced.melsavik;

import androidx.lifecycle.ViewModel;

import app.preferences.PreferencesRepository;

import javax.inject.Inject;

public final class MelsaVikSettingsViewModel extends ViewModel {
    public final PreferencesRepository settings;

    @Inject
    public MelsaVikSettingsViewModel(PreferencesRepository settings) {
        this.settings = settings;
    }
}
