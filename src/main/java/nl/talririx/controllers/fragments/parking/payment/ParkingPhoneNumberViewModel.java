/*
 * Keeps a phone number in LiveData that starts as an empty string, and on construction launches a
 * LoadPhoneNumberJob in the view model's own scope. The job is handed this instance, so it can
 * reach both the injected repository and the mutable value.
 */
package nl.talririx.controllers.fragments.parking.payment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import a1.ViewFinder;

import androidx.lifecycle.ViewModelKt;

import javax.inject.Inject;

import app.parking.phone.DefaultParkingPhoneNumberRepository;
import app.parking.phone.ParkingPhoneNumberRepository;

import phonenumber.LoadPhoneNumberJob;

public final class ParkingPhoneNumberViewModel extends ViewModel {
    public final ParkingPhoneNumberRepository phoneNumberSource;
    public final MutableLiveData<String> mutablePhoneNumber;
    public final MutableLiveData phoneNumber;

    @Inject
    public ParkingPhoneNumberViewModel(DefaultParkingPhoneNumberRepository defaultPhoneNumberSource) {
        this.phoneNumberSource = defaultPhoneNumberSource;
        MutableLiveData<String> liveData = new MutableLiveData<>("");
        this.mutablePhoneNumber = liveData;
        // Both fields hold the same LiveData object, so anything written through
        // mutablePhoneNumber is what observers of the raw-typed phoneNumber receive.
        this.phoneNumber = liveData;
        // Start the loading job in the view model's scope
        ViewFinder.launch(ViewModelKt.getViewModelScope(this), null, 0, new LoadPhoneNumberJob(this, null), 3);
    }
}
