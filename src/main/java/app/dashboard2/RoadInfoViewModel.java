/*
 * Holds the dashboard's road-info state as StateFlows and live data. It is fed by the event-bus
 * and location subscriptions made in the constructor and by a refresh coroutine started from
 * refresh. Many fields come in pairs that point at one flow object, so a write through either name
 * is seen through both. The reports-ahead flow maps the service's StateFlow and hands each mapped
 * list to a collector as it passes. onCleared undoes the constructor: it stops the tracked job,
 * resets the users-ahead state in a scope that outlives this view model, closes the refresh
 * channel and drops every subscription.
 */
package app.dashboard2;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.adapters.FieldLambda;
import app.apptop.RouteEventHandler;
import app.callbacks5.StateLambdaDispatch;
import app.country.LazyServices;
import app.eventbus.SubscriptionGroup;
import app.featureflags.FeatureAccessChecker;
import app.location.cache.CountrySettings;
import app.location4.LocationFlowsKt;
import app.reports.ui.ValueCallback;
import app.theme.ColorTheme;

import java.util.List;
import app.telbemex.ReportsByRoad;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;

import javax.inject.Inject;
import kotlinx.coroutines.BuildersKt;

import nl.talririx.fmcore.models.data.roadinfo.RoadInfoBundle;
import nl.talririx.fmcore.models.eventbuses.RoadInfoBus;
import nl.talririx.fmcore.service.lookahead.EventsAheadService;
import nl.talririx.fmcore.service.lookahead.model.EventAhead;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@StabilityInferred(parameters = 0)
public final class RoadInfoViewModel extends ViewModel {
    /**
     * Cancelled in onCleared if it has been set.
     */
    public Job activeJob;
    public final Application application;
    public final FeatureAccessChecker dispatchers;
    public final SubscriptionGroup disposables;
    /**
     * roadInfoState and roadInfoFlow are the same flow, starting from an empty RoadInfoBundle.
     */
    public final MutableStateFlow roadInfoState;
    public final MutableStateFlow<RoadInfoBundle> roadInfoFlow;
    public final MutableStateFlow cachedRoadInfo;
    public final MutableStateFlow<Boolean> busyFlag;
    public final MutableStateFlow<Boolean> busyFlow;
    public final MutableStateFlow<Integer> counter;
    public final MutableStateFlow<Integer> counterFlow;
    public final MutableStateFlow selectedItem;
    public final MutableStateFlow pendingItem;
    public final MutableLiveData<ColorTheme> loadingLiveData;
    public final MutableLiveData loadingLiveDataView;
    public final MutableStateFlow<Boolean> loadingState;
    public final MutableStateFlow<Boolean> loadingStateFlow;
    public final MutableStateFlow errorState;
    /**
     * Rendezvous channel: with capacity 0 and SUSPEND, a send waits until a receiver takes the
     * value; onCleared cancels it.
     */
    public final Channel<Unit> refreshChannel;
    public final MutableStateFlow<Integer> usersAheadState;
    public final MutableStateFlow<Integer> usersAheadFlow;
    /**
     * This flow is cold: the mapping and the collector call happen only while something collects
     * it, once for each emitted list.
     */
    public final Flow<List<ReportsByRoad>> eventsAheadFlow;
    public final MutableStateFlow<Boolean> visibleState;
    public final MutableStateFlow<Boolean> visibleFlow;
    /** The theme's colours as the dashboard draws them (the same live data as loadingLiveData). */
    public final MutableLiveData<ColorTheme> colors;
    /** The route and the signal the main screen shows, as the dashboard last drew them. */
    public final MutableStateFlow<Object> route = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow<Object> signal = StateFlowKt.MutableStateFlow(null);
    /** The height of the dashboard's content above the navigation bar, in pixels. */
    public final MutableStateFlow<Integer> innerHeight = StateFlowKt.MutableStateFlow(0);
    /** Whether the dashboard shows its speed container; the dashboard screen sets it (DashboardFragment's onAction). */
    public final MutableStateFlow<Boolean> visibilityDataSpeedContainer = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    @Inject
    public RoadInfoViewModel(Application application, FeatureAccessChecker dispatchers) {
        this.application = application;
        this.dispatchers = dispatchers;
        this.disposables = new SubscriptionGroup();
        // One instance is stored under both names, so the typed and untyped fields never diverge.
        MutableStateFlow createState = StateFlowKt.MutableStateFlow(new RoadInfoBundle());
        this.roadInfoState = createState;
        this.roadInfoFlow = createState;
        this.cachedRoadInfo = StateFlowKt.MutableStateFlow(null);
        Boolean bool = Boolean.FALSE;
        MutableStateFlow createState2 = StateFlowKt.MutableStateFlow(bool);
        this.busyFlag = createState2;
        this.busyFlow = createState2;
        MutableStateFlow createState3 = StateFlowKt.MutableStateFlow(0);
        this.counter = createState3;
        this.counterFlow = createState3;
        this.selectedItem = StateFlowKt.MutableStateFlow(null);
        this.pendingItem = StateFlowKt.MutableStateFlow(null);
        MutableLiveData<ColorTheme> mutableLiveData = new MutableLiveData<>();
        this.loadingLiveData = mutableLiveData;
        this.loadingLiveDataView = mutableLiveData;
        this.colors = mutableLiveData;
        MutableStateFlow createState4 = StateFlowKt.MutableStateFlow(bool);
        this.loadingState = createState4;
        this.loadingStateFlow = createState4;
        this.errorState = StateFlowKt.MutableStateFlow(null);
        this.refreshChannel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        // Seeded from CountrySettings.country, which is read once at construction.
        MutableStateFlow createState5 = StateFlowKt.MutableStateFlow(CountrySettings.country);
        this.usersAheadState = createState5;
        this.usersAheadFlow = createState5;
        StateFlow<List<EventAhead>> reportsAhead = EventsAheadService.Companion.getReportsAhead();
        MappedReportsFlow mappedReports = new MappedReportsFlow(reportsAhead, this);
        ReportsAheadCollector reportsAheadCollector = new ReportsAheadCollector(this);
        // onEach passes each list on unchanged; it only lets the collector see the list first.
        this.eventsAheadFlow = FlowKt.onEach((Flow) mappedReports, (list, continuation) -> {
            reportsAheadCollector.onReports((List) list);
            return Unit.INSTANCE;
        });
        MutableStateFlow createState6 = StateFlowKt.MutableStateFlow(bool);
        this.visibleState = createState6;
        this.visibleFlow = createState6;
        // Each subscription goes into disposables so that unsubscribeAll in onCleared can stop
        // them together; every handler receives this view model.
        this.disposables.addSubscription(RoadInfoBus.getBusRoadInfo().observe(new RouteEventHandler(this, 1)));
        this.disposables.addSubscription(RoadInfoBus.getBusUsersAhead().observe(new ValueCallback(this, 2)));
        this.disposables.addSubscription(LocationFlowsKt.getSpeedLocation().observe(new StateLambdaDispatch(this, 3)));
        this.disposables.addSubscription(LazyServices.getService().subscribe(new FieldLambda(this, 1)));
        // The first load starts only after all fields and subscriptions exist, since the coroutine
        // is given this instance.
        refresh(this);
    }

    /** Reloads the reports ahead. */
    public final void refresh() {
        refresh(this);
    }

    /**
     * Clears loadingState, then launches RefreshCoroutine in viewModelScope with default start.
     * The coroutine begins at once and is cancelled when the view model is cleared. Each call
     * starts a new coroutine without cancelling earlier ones.
     */
    public static final void refresh(RoadInfoViewModel roadInfoViewModel) {
        Boolean bool = Boolean.FALSE;
        MutableStateFlow mutableStateFlow = roadInfoViewModel.loadingState;
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(bool);
        BuildersKt.launch(ViewModelKt.getViewModelScope(roadInfoViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new RefreshCoroutine(roadInfoViewModel).invoke((Continuation) continuation));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        Job job = this.activeJob;
        if (job != null) {
            job.cancel(null);
        }
        SessionStateHolder.INSTANCE.getClass();
        UsersAheadResetJob usersAheadResetJob = new UsersAheadResetJob();
        // The reset runs in SessionStateHolder's scope because viewModelScope is being cancelled
        // as this view model clears and could not host it.
        BuildersKt.launch(SessionStateHolder.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> usersAheadResetJob.reset((Continuation) continuation));
        this.refreshChannel.cancel(null);
        // Drops every bus and service subscription made in the constructor.
        this.disposables.unsubscribeAll();
    }
}
