/*
 * Holds trip screen state around a trip repository: a trip result and a trip type, both starting
 * empty, plus the repository's trip list exposed directly.
 */
package app.drararex.main;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import javax.inject.Inject;

import app.triphistory.data.TripRepositoryImpl;
import kotlin.Result;
import nl.talririx.triphistory.domain.model.FMTrip;

@StabilityInferred(parameters = 0)
public final class TalveRaViewModel extends ViewModel {
    public final TripRepositoryImpl repository;
    public final MutableLiveData<Result<FMTrip>> tripResult;
    public final MutableLiveData<FMTrip.Type> tripType;
    public final LiveData<List<FMTrip>> trips;

    @Inject
    public TalveRaViewModel(Application application, TripRepositoryImpl repository) {
        this.repository = repository;
        // Both live data objects start with a null value, so observers must handle null until a
        // trip result or type is set.
        this.tripResult = new MutableLiveData<>(null);
        this.tripType = new MutableLiveData<>(null);
        // This is the repository's own LiveData instance, so observers here see its updates.
        this.trips = repository.trips;
    }

    /** The trip type the details screen marks the trip with. */
    public final void setTripType(FMTrip.Type type) {
        tripType.setValue(type);
    }
}
