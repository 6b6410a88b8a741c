/*
 * View model for the trip-logging screen. The constructor sets up LiveData holders, an event
 * channel exposed as a one-shot flow, a StateFlow over the trip-history preference and a callback
 * flow, and then launches two long-running jobs in viewModelScope. openActivated can push a
 * ShowTalveRaActivatedScreen event onto that channel. activateTalveRa and deactivateTalveRa write
 * the setting through TalveRaHelper, and warningStatus combines helper checks with the current
 * StateFlow value to pick a warning.
 */
package nl.talririx.features.talvera.main;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.di3.AppDependencies;
import app.preferences.PreferencesRepository;
import app.drararex.main.PreferenceChangedCoroutine;
import app.drararex.main.TalveRaDeferredAction;
import app.drararex.main.ViewModelLoadingJobKt;
import app.drararex.main.ViewModelStatusCollectJobKt;
import app.talvera.TalveRaHelper;

import javax.inject.Inject;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import nl.talririx.models.enums.TalveRaSettingType;
import nl.talririx.models.enums.TalveRaWarningStatus;
import nl.talririx.triphistory.domain.model.FMTrip;

import odometer.repository.DefaultOdometerRepository;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;

@StabilityInferred(parameters = 0)
public final class TalveRaViewModel extends ViewModel {
    /**
     * ******************************
     * Internal Screen States
     * ******************************
     */
    @StabilityInferred(parameters = 1)
    public static abstract class ScreenState {
        /**
         * Stateless event sent on eventChannel.
         */
        @StabilityInferred(parameters = 1)
        public static final class ShowTalveRaActivatedScreen extends TalveRaViewModel.ScreenState {
            public static final TalveRaViewModel.ScreenState.ShowTalveRaActivatedScreen INSTANCE = new TalveRaViewModel.ScreenState.ShowTalveRaActivatedScreen();
            @Override
            public final boolean equals(Object obj) {
                // Any two ShowTalveRaActivatedScreen objects are equal, even separate
                // instances, so comparisons do not depend on using INSTANCE.
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof TalveRaViewModel.ScreenState.ShowTalveRaActivatedScreen)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                // Constant because every instance is equal to every other, so all of them must
                // share one hash.
                return 729765664;
            }

            @Override
            public final String toString() {
                return "ShowTalveRaActivatedScreen";
            }
        }
    }

    public final Application application;
    public final AppDependencies preferences;
    /**
     * Capacity -2 is the library's Channel.BUFFERED default; with BufferOverflow.SUSPEND, a sender
     * waits when the buffer is full instead of dropping events.
     */
    public final Channel eventChannel;
    public final MutableLiveData<TalveRaSettingType> settingLiveData;
    public final MutableLiveData<FMTrip> tripLiveData;
    public final MutableLiveData<String> messageLiveData;
    public String lastMessage;
    public final Flow eventFlow;
    /**
     * Mirrors preferencesRepository.useTripHistoryOnDash and starts at false. WhileSubscribed(0,
     * Long.MAX_VALUE) stops reading the preference as soon as the last collector leaves but keeps
     * the last value, so getValue returns either false or the latest value seen while it had a
     * subscriber.
     */
    public final StateFlow loggingStateFlow;
    public final Flow warningFlow;
    /**
     * LazyKt.lazy uses the synchronized mode by default, so TalveRaDeferredAction runs at most
     * once, on first access.
     */
    public final Lazy lazyValue;

    @Inject
    public TalveRaViewModel(
            Application application,
            AppDependencies appDependencies,
            DefaultOdometerRepository odometerRepository,
            PreferencesRepository preferencesRepository) {
        super();
        this.application = application;
        this.preferences = appDependencies;
        this.settingLiveData = new MutableLiveData<TalveRaSettingType>();
        this.tripLiveData = new MutableLiveData<FMTrip>();
        this.messageLiveData = new MutableLiveData<String>("");
        this.lazyValue = LazyKt.lazy(new TalveRaDeferredAction(this, 0));

        /**
         * ******************************
         * Internal event channel, exposed as a flow
         * ******************************
         */
        this.eventChannel = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        // receiveAsFlow hands each event to one collector and only once, so a collector that
        // starts later does not see events that were already taken.
        this.eventFlow = FlowKt.receiveAsFlow(this.eventChannel);

        /**
         * ******************************
         * Internal State of Trip Logging
         * ******************************
         */
        this.loggingStateFlow = FlowKt.stateIn(preferencesRepository.useTripHistoryOnDash.asFlow(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), false);

        // callbackFlow is cold: each collector starts its own run of PreferenceChangedCoroutine,
        // and it stops when that collector is cancelled.
        Flow warningFlow = FlowKt.callbackFlow(new PreferenceChangedCoroutine(this));
        this.warningFlow = warningFlow;

        String lastMessage = "";
        this.lastMessage = lastMessage;

        // Start the jobs that run in the view model scope
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ViewModelStatusCollectJobKt.ViewModelStatusCollectJob(this, continuation));
        // Both jobs start as soon as the view model is built and are cancelled with viewModelScope
        // when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ViewModelLoadingJobKt.ViewModelLoadingJob(this, continuation));
    }



    /**
     * Sends ShowTalveRaActivatedScreen on the event channel when the activated screen is due (not
     * seen yet and no plate, odometer or trip known): ShowActivatedScreenCoroutine.
     */
    public final void openActivated() {
        // Returns at once; the result, if any, comes later through eventFlow, so the screen must
        // be collecting it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ShowActivatedScreenCoroutineKt.ShowActivatedScreenCoroutine(this, continuation));
    }

    /** Turns trip logging on; the preference change refreshes the warning status. */
    public final void activateTalveRa() {
        // Passes the application context, so the call does not hold on to any activity.
        TalveRaHelper.updateTalveRaData(application, true);
    }

    /** Turns trip logging off; the preference change refreshes the warning status. */
    public final void deactivateTalveRa() {
        TalveRaHelper.updateTalveRaData(application, false);
    }

    /**
     * Checks run in order and the first match wins. If isInTrialPeriod is true, the result is
     * SUBSCRIPTION_ENDED_TRIP_LOGGING whatever else is set. Otherwise, with isTalveRaEnabled false
     * and a flow value of false, the result is TURNED_OFF_LOGGING_TRIPS. With isTalveRaEnabled
     * false but a flow value of true, it is NO_WARNING.
     */
    public final TalveRaWarningStatus warningStatus() {
        if (TalveRaHelper.isInTrialPeriod(application)) {
            return TalveRaWarningStatus.SUBSCRIPTION_ENDED_TRIP_LOGGING;
        }

        boolean isEnabledWithSetting = TalveRaHelper.isTalveRaEnabled(application);
        // The warning needs both sources off; either the setting or the preference flow being true
        // is enough to suppress it.
        if (!isEnabledWithSetting && !((Boolean) loggingStateFlow.getValue()).booleanValue()) {
            return TalveRaWarningStatus.TURNED_OFF_LOGGING_TRIPS;
        }
        return TalveRaWarningStatus.NO_WARNING;
    }

}
