/*
 * Holds the state of the vehicle settings screen: the vehicle profile from a shared profile
 * repository, an RDW lookup result and a flag for label edits. getProfile falls back to the
 * profile manager's current profile when the repository's LiveData has no value.
 * updateLicensePlate edits that profile in place and saves it through the repository on the view
 * model's coroutine scope.
 */
package app.talvera.settings;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import javax.inject.Inject;

import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile;
import nl.talririx.fmcore.models.data.sealed.ResultWrapper;
import nl.talririx.models.data.rdw.RDWResponse;

import odometer.repository.DefaultOdometerRepository;

import vehicle3.VehicleProfileManager;

import app.triphistory.data.TripRepositoryImpl;
import kotlinx.coroutines.BuildersKt;

import vehicle.profile.VehicleProfileRepository;

@StabilityInferred(parameters = 0)
public final class VehicleSettingsViewModel extends ViewModel {
    public final Application application;
    public final String logTag;
    /**
     * Starts with a null value.
     */
    public final MutableLiveData<ResultWrapper<RDWResponse>> rdwResponse;
    public final TripRepositoryImpl settingsRepository;
    public final VehicleProfileRepository talveRaStore;
    public final MediatorLiveData<BaseVehicleProfile> vehicleProfile;
    public final DefaultOdometerRepository vehicleRepository;
    /** Set once the user has typed a vehicle label of two or more characters on the vehicle settings screen. */
    public boolean vehicleLabelWasEdited;

    @Inject
    public VehicleSettingsViewModel(Application application, DefaultOdometerRepository vehicleRepository, TripRepositoryImpl settingsRepository) {
        this.application = application;
        this.vehicleRepository = vehicleRepository;
        this.settingsRepository = settingsRepository;
        this.logTag = "[TalveRa] [TalveRaVehicleSettingsViewModel]";
        // talveRaStore must be assigned before vehicleProfile, which reads its profiles LiveData.
        this.talveRaStore = VehicleProfileRepository.Companion.getInstance(this.application);
        this.vehicleProfile = this.talveRaStore.getProfiles();
        this.rdwResponse = new MutableLiveData<ResultWrapper<RDWResponse>>(null);
    }

    public final BaseVehicleProfile getProfile() {
        // The LiveData value can be null, and the manager fallback below then applies.
        BaseVehicleProfile baseVehicleProfile = (BaseVehicleProfile) this.vehicleProfile.getValue();
        if (baseVehicleProfile == null) {
            VehicleProfileManager manager = (VehicleProfileManager) VehicleProfileManager.companion.getInstance(this.application);
            baseVehicleProfile = manager.currentProfile;
            // The manager's current profile is marked as a TalveRa profile in place, since no copy
            // is made here.
            baseVehicleProfile.setTalveRaProfile(true);
        }
        return baseVehicleProfile;
    }

    /**
     * licensePlateCountry is stored as given, with no range check here.
     */
    public final void updateLicensePlate(int licensePlateCountry, String licensePlate) {
        // This is the same object the LiveData or the manager holds, so the edits below change it
        // before the save runs.
        BaseVehicleProfile profile = getProfile();
        profile.setLicensePlate(licensePlate);
        profile.setLicensePlateCountry(licensePlateCountry);
        profile.setTalveRaProfile(true);
        // launch returns at once, so callers can't wait for the save. It runs in viewModelScope
        // and is cancelled if the view model is cleared before it finishes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> this.talveRaStore.saveProfile(profile, continuation));
    }
}
