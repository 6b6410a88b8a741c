/*
 * A ViewModel whose only state is a PreferencesRepository supplied through javax.inject
 * constructor injection; the repository is exposed as a public final field and the class adds no
 * methods.
 */
package nl.talririx.features.bledevices.views.fragments.pairing;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import app.preferences.PreferencesRepository;

public final class TalririxDevicePairingConnectedViewModel extends ViewModel {
    
    public final PreferencesRepository connectedUseCase;
    
    @Inject
    public TalririxDevicePairingConnectedViewModel(PreferencesRepository connectedUseCase) {
        super();
        this.connectedUseCase = connectedUseCase;
    }
    
}
