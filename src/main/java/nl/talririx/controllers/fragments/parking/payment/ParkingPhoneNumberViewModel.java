package nl.talririx.controllers.fragments.parking.payment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import a1.ViewFinder;

import helpers.IntentHandler;

import javax.inject.Inject;

import phone.DefaultPhoneNumberSource;
import phone.PhoneNumberSource;

import phonenumber.LoadPhoneNumberJob;

public final class ParkingPhoneNumberViewModel extends ViewModel {
    public final PhoneNumberSource phoneNumberSource;
    public final MutableLiveData<String> mutablePhoneNumber;
    public final MutableLiveData phoneNumber;

    @Inject
    public ParkingPhoneNumberViewModel(DefaultPhoneNumberSource defaultPhoneNumberSource) {
        this.phoneNumberSource = defaultPhoneNumberSource;
        // Starts as an empty string, so observers get a non-null value as soon as they subscribe.
        MutableLiveData<String> liveData = new MutableLiveData<>("");
        this.mutablePhoneNumber = liveData;
        // Both fields hold the same instance, so values set through mutablePhoneNumber reach
        // observers of phoneNumber.
        this.phoneNumber = liveData;
        // Start the loading job in the view model's scope
        ViewFinder.launch(IntentHandler.getViewModelScope(this), null, 0, new LoadPhoneNumberJob(this, null), 3);
    }
}
