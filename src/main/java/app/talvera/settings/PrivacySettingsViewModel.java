package app.talvera.settings;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import app.triphistory.data.TripRepositoryImpl;
import kotlin.Result;
import nl.talririx.triphistory.domain.model.FMTrip;

@StabilityInferred(parameters = 0)
public final class PrivacySettingsViewModel extends ViewModel {
    public final MutableLiveData<Result<Integer>> consentResult;
    public final String logTag;
    public final TripRepositoryImpl repository;
    /** The trips picked for deletion; a successful delete resets it to an empty set. */
    public final MutableLiveData<java.util.Set<FMTrip>> selectedItems = new MutableLiveData<>(new java.util.LinkedHashSet<>());

    @Inject
    public PrivacySettingsViewModel(TripRepositoryImpl repository) {
        this.repository = repository;
        // Starts as null, so observers see null until a consent result is posted.
        this.consentResult = new MutableLiveData<Result<Integer>>(null);
        // Every log line from this view model is tagged with this prefix.
        this.logTag = "[TalveRaPrivacySettingsViewModel]";
    }

    /** The application context the repository holds (the privacy screen reads the speed preference with it). */
    public android.content.Context getContext() {
        return repository.getContext();
    }
}
