/*
 * Holds a trip-logging repository and an observable update result for a privacy settings screen.
 * updateResult starts null, and logTag is a fixed prefix string.
 */
package nl.talririx.features.talvera.main.settings;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import common.MapController;

import javax.inject.Inject;

import repository.TripLoggingRepository;
import repository.TripLoggingRepositoryImpl;

public final class TalveRaPrivacySettingsViewModel extends ViewModel {
    /**
     * Trip logger repository.
     */
    public final TripLoggingRepository repository;
    /**
     * Update result.
     */
    public final MutableLiveData<MapController<Integer>> updateResult = new MutableLiveData<>(null);
    /**
     * Constant tag of this view model.
     */
    public final String logTag = "[TalveRaPrivacySettingsViewModel]";
    
    @Inject
    public TalveRaPrivacySettingsViewModel(TripLoggingRepositoryImpl talveRaRepository) {
        super();
        // The concrete implementation is injected but stored under the interface type, so this
        // class sees only TripLoggingRepository.
        this.repository = talveRaRepository;
    }
}
