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

import javax.inject.Inject;

import nl.talririx.fmcore.models.data.roadinfo.RoadInfoBundle;
import nl.talririx.fmcore.models.eventbuses.RoadInfoBus;
import nl.talririx.fmcore.service.lookahead.EventsAheadService;
import nl.talririx.fmcore.service.lookahead.model.EventAhead;

import td.f2_2;

import flow.internal.s1_2;
import flow.internal.t1_2;
import flow.internal.u1_2;
import flow.internal.v0_2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

/**
 * Most state is held twice, as a writable field and a read field pointing at the same object, so
 * writes show through both. Every subscription goes into disposables so that onCleared can drop
 * them together.
 */
@StabilityInferred(parameters = 0)
public final class RoadInfoViewModel extends ViewModel {
    public f2_2 activeJob;
    public final Application application;
    public final FeatureAccessChecker dispatchers;
    public final SubscriptionGroup disposables;
    public final t1_2 roadInfoState;
    public final t1_2 roadInfoFlow;
    public final t1_2 cachedRoadInfo;
    public final t1_2 busyFlag;
    public final t1_2 busyFlow;
    public final t1_2 counter;
    public final t1_2 counterFlow;
    public final t1_2 selectedItem;
    public final t1_2 pendingItem;
    public final MutableLiveData<ColorTheme> loadingLiveData;
    public final MutableLiveData loadingLiveDataView;
    public final t1_2 loadingState;
    public final t1_2 loadingStateFlow;
    public final t1_2 errorState;
    public final vd.b refreshChannel;
    public final t1_2 usersAheadState;
    public final t1_2 usersAheadFlow;
    public final v0_2 eventsAheadFlow;
    public final t1_2 visibleState;
    public final t1_2 visibleFlow;

    @Inject
    public RoadInfoViewModel(Application application, FeatureAccessChecker dispatchers) {
        this.application = application;
        this.dispatchers = dispatchers;
        this.disposables = new SubscriptionGroup();
        t1_2 createState = u1_2.a(new RoadInfoBundle());
        this.roadInfoState = createState;
        this.roadInfoFlow = createState;
        this.cachedRoadInfo = u1_2.a(null);
        Boolean bool = Boolean.FALSE;
        t1_2 createState2 = u1_2.a(bool);
        this.busyFlag = createState2;
        this.busyFlow = createState2;
        t1_2 createState3 = u1_2.a(0);
        this.counter = createState3;
        this.counterFlow = createState3;
        this.selectedItem = u1_2.a(null);
        this.pendingItem = u1_2.a(null);
        MutableLiveData<ColorTheme> mutableLiveData = new MutableLiveData<>();
        this.loadingLiveData = mutableLiveData;
        this.loadingLiveDataView = mutableLiveData;
        t1_2 createState4 = u1_2.a(bool);
        this.loadingState = createState4;
        this.loadingStateFlow = createState4;
        this.errorState = u1_2.a(null);
        this.refreshChannel = vd.k.a(0, null, null, 7);
        // CountrySettings.country is read once here as the starting value. Later changes to it are
        // not seen through this field.
        t1_2 createState5 = u1_2.a(CountrySettings.country);
        this.usersAheadState = createState5;
        this.usersAheadFlow = createState5;
        s1_2<List<EventAhead>> reportsAhead = EventsAheadService.Companion.getReportsAhead();
        MappedReportsFlow mappedReports = new MappedReportsFlow(reportsAhead, this);
        this.eventsAheadFlow = new v0_2(mappedReports, new ReportsAheadCollector(this, null));
        t1_2 createState6 = u1_2.a(bool);
        this.visibleState = createState6;
        this.visibleFlow = createState6;
        // A subscription not added to disposables would outlive the view model, because onCleared
        // only unsubscribes what the group holds.
        this.disposables.addSubscription(RoadInfoBus.getBusRoadInfo().subscribe(new RouteEventHandler(this, 1)));
        this.disposables.addSubscription(RoadInfoBus.getBusUsersAhead().subscribe(new ValueCallback(this, 2)));
        this.disposables.addSubscription(LocationFlowsKt.getSpeedLocation().subscribe(new StateLambdaDispatch(this, 3)));
        this.disposables.addSubscription(LazyServices.getService5().subscribe(new FieldLambda(this, 1)));
        // Runs last, after every field it reads and every subscription has been set up.
        refresh(this);
    }

    /**
     * Passes false to loadingState, then launches RefreshCoroutine in viewModelScope, so the
     * refresh is cancelled when the view model is cleared.
     */
    public static final void refresh(RoadInfoViewModel roadInfoViewModel) {
        Boolean bool = Boolean.FALSE;
        t1_2 mutableStateFlow = roadInfoViewModel.loadingState;
        mutableStateFlow.getClass();
        mutableStateFlow.k(null, bool);
        BuildersKt.launch(ViewModelKt.getViewModelScope(roadInfoViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshCoroutine(roadInfoViewModel, null));
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        super.onCleared();
        // activeJob is null until a job has been stored in it, so the null check is needed.
        td.s1_2 job = this.activeJob;
        if (job != null) {
            job.cancel(null);
        }
        SessionStateHolder.INSTANCE.getClass();
        // The reset is launched in SessionStateHolder.scope, not viewModelScope. By the time
        // onCleared runs, viewModelScope is already cancelled, and work launched there would not
        // run.
        UsersAheadResetJob usersAheadResetJob = new UsersAheadResetJob(2, null);
        BuildersKt.launch(SessionStateHolder.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, usersAheadResetJob);
        this.refreshChannel.cancel(null);
        this.disposables.unsubscribeAll();
    }
}
