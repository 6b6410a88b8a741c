package nl.talririx.features.talvera.main.settings;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.v_2;

import common.MapController;

import javax.inject.Inject;

import repository.TripLoggingRepository;
import repository.TripLoggingRepositoryImpl;

/**
 * updateResult starts as null, so an observer sees no result until something is posted to it.
 */
public final class TalveRaPrivacySettingsViewModel extends ViewModel {
    /**
     * Trip logger repository.
     */
    public final TripLoggingRepository repository;
    /**
     * Update result.
     */
    public final v_2<MapController<Integer>> updateResult = new v_2<>(null);
    /**
     * Constant tag of this view model.
     */
    public final String logTag = "[TalveRaPrivacySettingsViewModel]";
    
    @Inject
    public TalveRaPrivacySettingsViewModel(TripLoggingRepositoryImpl talveRaRepository) {
        super();
        this.repository = talveRaRepository;
    }
}
