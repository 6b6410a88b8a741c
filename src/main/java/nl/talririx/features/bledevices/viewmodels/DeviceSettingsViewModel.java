/*
 * Exposes the connected BLE device's version, serial number, battery, charging state, events and
 * update info as LiveData for a settings screen. The version starts from a Gson-encoded
 * preference. refreshDeviceInfo then overwrites it and fills the other values from the device
 * manager's connected-device info. The constructor also subscribes to the connected-device event,
 * battery and charging buses, keeping the subscriptions in disposables. checkForUpdates launches
 * work in the view model scope, and isSupported defers to the injected ProStatus.
 */
package nl.talririx.features.bledevices.viewmodels;

import kotlinx.coroutines.BuildersKt;

import kotlin.LazyKt;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import nl.talririx.controllers.activities.roadassist.BusValueAction;
import com.google.gson.Gson;

import hd.r;

import java.util.Arrays;

import javax.inject.Inject;

import kotlinx.coroutines.flow.Flow;

import app.eventbus.SubscriptionGroup;

import nl.talririx.features.bledevices.models.data.BleDeviceInformation;
import nl.talririx.features.bledevices.models.data.TalririxDeviceChargingState;
import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate;
import nl.talririx.fmcore.data.enums.FMDeviceVersion;
import nl.talririx.managers.ble.BleDeviceManager;
import nl.talririx.models.enums.DeviceBatteryStatus;
import nl.talririx.models.enums.ble.BleDeviceEvent;
import nl.talririx.models.eventbuses.ConnectedDeviceBusKt;

import settings.AppSettings;

import app.prefs.PreferenceValue;

import bleupdates.BleDeviceInfoUtils;

import app.eventbus.EventBusSubscription;

import prostatus.ProStatus;


import app.preferences.PreferencesRepository;

import devicemodels.DeviceSettingsInitializer;
import devicemodels.RegisterViewModel;

public final class DeviceSettingsViewModel extends ViewModel {
    public final Application application;
    public final PreferencesRepository repository;
    public final ProStatus capabilityChecker;
    /**
     * Stream of the repository's busy flag, taken once at construction.
     */
    public final Flow<Boolean> busyState;
    public final SubscriptionGroup disposables = new SubscriptionGroup();
    /**
     * Each typed state field and the untyped field after it refer to the same MutableLiveData
     * object, so a value posted to one is seen through the other.
     */
    public final MutableLiveData<FMDeviceVersion> versionState;
    public final MutableLiveData version;
    public final MutableLiveData<BleDeviceUpdate> updateState;
    public final MutableLiveData update;
    public final MutableLiveData<DeviceBatteryStatus> batteryState;
    public final MutableLiveData battery;
    public final MutableLiveData<BleDeviceEvent> eventState;
    public final MutableLiveData event;
    public final MutableLiveData<String> serialNumberState;
    public final MutableLiveData serialNumber;
    public final MutableLiveData<TalririxDeviceChargingState> chargingStatusState;
    public final MutableLiveData chargingStatus;

    @Inject
    public DeviceSettingsViewModel(Application application, PreferencesRepository preferencesRepository, ProStatus capabilityChecker) {
        this.application = application;
        this.repository = preferencesRepository;
        this.capabilityChecker = capabilityChecker;
        this.busyState = preferencesRepository.busyFlag.stream();
        PreferenceValue preferenceKey = AppSettings.deviceVersion;
        SharedPreferences prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(application);
        // Reads the stored JSON at the deviceVersion key. When nothing is stored, the default
        // value is encoded to JSON and decoded straight back, so a missing entry yields the
        // decoded default.
        Object result = new Gson().fromJson(prefs.getString(preferenceKey.key, new Gson().toJson(preferenceKey.defaultValue)), FMDeviceVersion.class);

        MutableLiveData<FMDeviceVersion> versionStateLocal = new MutableLiveData<>((FMDeviceVersion) result);
        this.versionState = versionStateLocal;
        this.version = versionStateLocal;

        LazyKt.lazy(new DeviceSettingsInitializer(this));

        MutableLiveData<Boolean> updateStateLocal = new MutableLiveData<>(false);
        MutableLiveData<BleDeviceUpdate> updateLocal = new MutableLiveData<>(null);
        this.updateState = updateLocal;
        this.update = updateLocal;

        MutableLiveData<DeviceBatteryStatus> batteryStateLocal = new MutableLiveData<>(null);
        this.batteryState = batteryStateLocal;
        this.battery = batteryStateLocal;

        MutableLiveData<BleDeviceEvent> eventStateLocal = new MutableLiveData<>(null);
        this.eventState = eventStateLocal;
        this.event = eventStateLocal;

        MutableLiveData<String> serialStateLocal = new MutableLiveData<>(null);
        this.serialNumberState = serialStateLocal;
        this.serialNumber = serialStateLocal;

        MutableLiveData<TalririxDeviceChargingState> chargingStateLocal = new MutableLiveData<>(null);
        this.chargingStatusState = chargingStateLocal;
        this.chargingStatus = chargingStateLocal;

        // Fills the LiveData from the device that is already connected, before the bus
        // subscriptions are added.
        refreshDeviceInfo();

        // Each bus subscription is added to disposables, the same group that onCleared calls into
        // when the view model is destroyed.
        SubscriptionGroup disposablesLocal = this.disposables;
        EventBusSubscription deviceEvents = ConnectedDeviceBusKt.getBusDeviceEvents().b(new nl.talririx.features.bledevices.models.data.two.screen.ScreenEventConsumer(this, 2));
        disposablesLocal.a(deviceEvents);
        EventBusSubscription deviceBattery = ConnectedDeviceBusKt.getBusDeviceBatteryStatus().b(new BusValueAction(this, 22));
        disposablesLocal.a(deviceBattery);
        EventBusSubscription charging = ConnectedDeviceBusKt.getBusDeviceChargingState().b(new androidx.car.app.d(this, 19));
        disposablesLocal.a(charging);
    }

    /**
     * Posts nothing when no device is connected, leaving earlier values in place. Because it uses
     * postValue, it can be called off the main thread, and observers receive the values later on
     * the main thread.
     */
    public final void refreshDeviceInfo() {
        BleDeviceManager.Companion manager = BleDeviceManager.Companion;
        Application app = this.application;
        BleDeviceInformation info = manager.getInstance(app).getConnectedDeviceInfo();
        if (info != null) {
            String serial = info.getSerialNumber();
            // A null serial skips only the serial-number post; version, battery, charging and
            // update are still posted.
            if (serial != null) {
                FMDeviceVersion ver = info.getVersion();
                // Version TWO serials go through r.n0; every other version goes through r.m0 with
                // 15 as its first argument.
                String displaySerial = ver == FMDeviceVersion.TWO ? r.n0(serial) : r.m0(15, serial);
                MutableLiveData<String> serialSt = this.serialNumberState;
                // The one-element array is the varargs for format, giving "S/N: " followed by the
                // display serial.
                String fmt = String.format("S/N: %s", Arrays.copyOf(new Object[]{displaySerial}, 1));
                serialSt.postValue(fmt);
            }
            this.versionState.postValue(info.getVersion());
            this.batteryState.postValue(info.getBatteryStatus());
            this.chargingStatusState.postValue(info.getChargingStatus());
            this.updateState.postValue(BleDeviceInfoUtils.getUpdate(this.application, info));
        }
    }

    public final void checkForUpdates() {
        // Runs RegisterViewModel in the view model scope with the default context and start mode,
        // so the coroutine is cancelled when the view model is cleared.
        BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), null, 0, new RegisterViewModel(this, null), 3, null);
    }

    public final boolean isSupported() {
        return this.capabilityChecker.isActive(this.application);
    }

    @Override
    public final void onCleared() {
        this.disposables.c();
    }
}
