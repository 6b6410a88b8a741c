/*
 * Holds the state for a trip-detail screen: the injected trip-logging repository, that
 * repository's trips LiveData, and two observable slots, tripResult and tripType, which start out
 * null until something sets them.
 */
package nl.talririx.features.talvera.main;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import javax.inject.Inject;

import common.MapController;

import nl.talririx.features.talvera.model.FMTrip;

import repository.TripLoggingRepository;
import repository.TripLoggingRepositoryImpl;

public final class TalveRaAddTripDetailViewModel extends ViewModel {
    public final TripLoggingRepository repository;

    public final MutableLiveData<MapController<FMTrip>> tripResult = new MutableLiveData<>(null);
    public final MutableLiveData<FMTrip.Type> tripType = new MutableLiveData<>(null);
    public final LiveData<List<FMTrip>> trips;

    @Inject
    public TalveRaAddTripDetailViewModel(Application application,
                                             TripLoggingRepositoryImpl talveRaRepository) {
        super();
        this.repository = talveRaRepository;
        // trips is the repository's own LiveData object, not a copy, so observers here see every
        // update the repository posts.
        this.trips = talveRaRepository.trips;
    }
}
