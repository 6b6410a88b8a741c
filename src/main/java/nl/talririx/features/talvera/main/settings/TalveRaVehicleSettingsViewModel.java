/*
 * Manages the vehicle profile used for trip logging. It exposes the vehicle data store's profile
 * LiveData, returns either the stored profile or a default one, and saves license plate changes.
 * updateLicensePlate gets the current profile, changes it in place, and then launches
 * UpdateProfileTask in the view model's scope. The changes are therefore on the object before the
 * save runs. rdwResult starts null and holds a wrapped response for observers.
 */
package nl.talririx.features.talvera.main.settings;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import datastore.VehicleDataStore;

import defaults.DefaultVehicleProfileProvider;

import helpers.IntentHandler;

import javax.inject.Inject;

import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile;
import nl.talririx.fmcore.models.data.sealed.ResultWrapper;
import nl.talririx.models.data.rdw.RDWResponse;

import repository.TripLoggingRepository;
import repository.TripLoggingRepositoryImpl;

import tasks.UpdateProfileTask;

import a1.ViewFinder;

import vehicle.ProfileRepository;
import vehicle.ProfileRepositoryImpl;

public final class TalveRaVehicleSettingsViewModel extends ViewModel {
    /**
     * Trip logging repository.
     */
    public final TripLoggingRepository repository;
    
    public final Application application;
    public final ProfileRepository profileRepository;
    
    public final VehicleDataStore vehicleDataStore;
    public final MediatorLiveData profile;
    public final MutableLiveData<ResultWrapper<RDWResponse>> rdwResult = new MutableLiveData<>(null);
    
    public final String logTag = "[TalveRa] [TalveRaVehicleSettingsViewModel]";
    
    @Inject
    public TalveRaVehicleSettingsViewModel(Application application,
                                               ProfileRepositoryImpl profileRepository,
                                               TripLoggingRepositoryImpl talveRaRepository) {
        super();
        this.application = application;
        this.profileRepository = profileRepository;
        this.repository = talveRaRepository;
        // The data store comes from a Companion getInstance call with the application context
        // rather than from injection. profile is the store's own LiveData object, not a copy.
        this.vehicleDataStore = VehicleDataStore.Companion.getInstance(application);
        this.profile = this.vehicleDataStore.profile;
    }
    
    
    public final BaseVehicleProfile getCurrentProfile() {
        // profile is a raw MediatorLiveData, so this cast is unchecked: a value of any other type
        // throws ClassCastException here.
        BaseVehicleProfile it = (BaseVehicleProfile) this.profile.getValue();
        if (it == null) {
            // When the store has no profile yet, the provider's defaultProfile object is returned
            // and flagged as a trip-logging profile. The flag is set on the object the provider
            // holds, so later readers of defaultProfile see it too.
            it = ((DefaultVehicleProfileProvider) DefaultVehicleProfileProvider.Companion.getInstance(
                    this.application))
                    .defaultProfile;
            it.setTalveRaProfile(true);
        }
        
        return it;
    }
    
    /**
     * All fields are set on the profile before the save task is launched, so the task receives the
     * updated values. isTalveRaProfile is forced to true even for a stored profile.
     */
    public final void updateLicensePlate(int licensePlateCountry, String licensePlate) {
        BaseVehicleProfile currentProfile = getCurrentProfile();
        currentProfile.setLicensePlate(licensePlate);
        currentProfile.setLicensePlateCountry(licensePlateCountry);
        currentProfile.setTalveRaProfile(true);
        // Persist the updated profile in the view model's coroutine scope.
        ViewFinder.launch(IntentHandler.viewModelScope(this), null, 0,
                new UpdateProfileTask(this, currentProfile, null), 3);
    }
}
