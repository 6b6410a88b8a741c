/*
 * Backs a main screen by working out a warning status from the subscription state and a
 * trip-logging setting, exposing an event channel with a flow view of it, and holding observable
 * slots for a message, a setting type and a trip. Field initialisers run before the constructor
 * body, so events already exists when the constructor wraps it into eventFlow, and both refer to
 * the same channel. getWarningStatus reads the application context on every call and caches
 * nothing.
 */
package nl.talririx.features.talvera.main;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import channel.EventChannel;

import common.LazyValue;

import factories.MainViewModelInitializer;

import flow.EventFlow;

import alerts.AlertUtils;

import javax.inject.Inject;

import nl.talririx.features.talvera.model.FMTrip;
import nl.talririx.models.enums.TalveRaSettingType;
import nl.talririx.models.enums.TalveRaWarningStatus;

import settings.AppSettings;

import store.SettingsStore;

import triplogutil.TalveRaUtils;

import a1.ViewFinder;

import vehicle.ProfileRepositoryImpl;

public final class TalveRaMainViewModel extends ViewModel {
    public final Application application;
    
    public final SettingsStore settings;
    public final MutableLiveData<String> message = new MutableLiveData<>("");
    
    /**
     * The initializer gets this view model while it is still being built, so application, settings
     * and eventFlow are still null at this point.
     */
    public final LazyValue lazyValue = AlertUtils.lazy(new MainViewModelInitializer(this));
    
    public final EventChannel events = AlertUtils.channel(-2, null, 6);
    public final EventFlow eventFlow;
    
    public final MutableLiveData<TalveRaSettingType> settingType = new MutableLiveData<>();
    public final MutableLiveData<FMTrip> trip = new MutableLiveData<>();
    
    @Inject
    public TalveRaMainViewModel(Application application, SettingsStore appSettings,
                                    ProfileRepositoryImpl talveRaSettings) {
        super();
        this.application = application;
        this.settings = appSettings;
        this.eventFlow = ViewFinder.asFlow(this.events);
    }
    
    /**
     * The subscription check wins: an ended subscription gives SUBSCRIPTION_ENDED_TRIP_LOGGING
     * whatever the logging setting is. Otherwise enabled logging gives NO_WARNING and disabled
     * logging gives TURNED_OFF_LOGGING_TRIPS.
     */
    public final TalveRaWarningStatus getWarningStatus() {
        TalveRaWarningStatus talveRaWarningStatus = TalveRaUtils.isSubscriptionEnded(this.application)
                ? TalveRaWarningStatus.SUBSCRIPTION_ENDED_TRIP_LOGGING :
                ((AppSettings.TRIP_LOGGING_ENABLED.get(this.application))
                        ? TalveRaWarningStatus.NO_WARNING
                        : TalveRaWarningStatus.TURNED_OFF_LOGGING_TRIPS);
        return talveRaWarningStatus;
    }
    
    /**
     * Empty carries no data, so its single INSTANCE can be shared rather than allocating new
     * objects.
     */
    public abstract static class WarningState {
        public static final class Empty extends WarningState {
            public static final WarningState.Empty INSTANCE = new WarningState.Empty();
        }
    }
}
