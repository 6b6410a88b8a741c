/*
 * Shows the current country's traffic reports in a ViewPager whose tabs are a favorite roads list
 * and four report lists. Report lists reach the fields speedTraps, trafficJams, incidents and
 * roadWorks in two ways: bus subscriptions made in onStart and dropped in onStop, and reloadData,
 * which reads them from the repository. Bus updates go through scheduleReload, which waits 150 ms
 * on a shared Timer and replaces any pending task, so a burst of updates starts one
 * ReportLoadTask. A country change from the country bus updates countryId and forces a reload.
 * onCreateView must run before onViewCreated, which reads the viewPager and tabLayout set there.
 */
package nl.talririx.controllers.fragments.dashboard;

import tabs.MainTab;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import text.Analytics;
import common.app.data.bus.reports.DisplayUtils;
import app.eventbus.EventBus;
import nl.talririx.fmcore.data.enums.UserCountries;
import common.app.data.reports.repository.FavoriteRoadNotifier;
import common.app.data.reports.repository.ReportRepository;
import countries.CountryDefaults;
import common.app.ui.adapters.pager.ReportPagerAdapter;
import app.shared.ui.controllers.favorites.RefreshRunnable;
import common.app.ui.fragments.reports.ReportLoadTask;
import common.app.ui.fragments.reports.ReportPageChangeListener;

import rx.Subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.controllers.fragments.base.report.BaseReportFragment;
import nl.talririx.controllers.fragments.favorites.FavoriteRoadsFragment;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.IncidentType;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.models.data.reports.ReportViewPagerItem;
import nl.talririx.models.enums.ReportScreen;
import nl.talririx.models.eventbuses.RequestReportTabBus;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.AsyncKt;

/**
 * Report overview fragment that shows favorite roads, speed traps, traffic jams, road works and incidents in tabs
 */
public class ReportsOverviewFragment extends BaseFragment implements MainTab {

    /**
     * Created once in the constructor. Its pendingAction notifies this fragment's pager adapter.
     */
    public final FavoriteRoadsFragment favoriteRoadsFragment;
    /**
     * Four report child fragments built in the constructor. selectTab finds them in the adapter by
     * reference, so these exact instances must be the ones added to the pager.
     */
    public final BaseReportFragment speedTrapsFragment, trafficJamsFragment, roadWorksFragment, incidentsFragment;
    public final RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Key into every bus map and argument to every repository call. It changes only when the
     * country bus delivers a different, fully supported country.
     */
    public int countryId = CountryDefaults.DEFAULT_COUNTRY;
    public List<? extends GalbeZo> speedTraps = new ArrayList<>();
    public List<? extends TrafficJam> trafficJams = new ArrayList<>();
    /**
     * incidents holds no TRAFFIC or INFORMATIVE entries when set by reloadData or updateIncidents,
     * but may hold bumpy roads merged in from road works.
     */
    public List<? extends Incident> incidents = new ArrayList<>(), roadWorks = new ArrayList<>();

    /**
     * One timer for the fragment's lifetime. A cancelled Timer accepts no new tasks, so it is
     * cancelled only in onDestroy.
     */
    public final Timer timer = new Timer();
    /**
     * Pending debounced reload. It is replaced on each scheduleReload and cancelled in onStop.
     */
    public TimerTask refreshTask;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    // Adapter to show our different tabs
    public ReportPagerAdapter pagerAdapter;
    /**
     * Set in onViewCreated. While it is null, reloadData leaves every list empty.
     */
    public ReportRepository reportRepository;

    // Companion object
    public static final Companion companion = new Companion(null);
    /**
     * Maps view id to the view found for it. It is cleared when the view is destroyed so views
     * from an old hierarchy are not returned.
     */
    public HashMap viewCache;

    public ReportsOverviewFragment() {
        // Fragments
        FavoriteRoadsFragment favoriteRoadsFragment = new FavoriteRoadsFragment();
        // Refreshes the tabs when the favorite roads change
        final class RefreshAction extends Lambda<Unit> implements Function0<Unit> {
            RefreshAction() {
                super(0);
            }

            @Override
            public Unit invoke() {
                ReportPagerAdapter reportPagerAdapter = ReportsOverviewFragment.this.pagerAdapter;
                if (reportPagerAdapter != null) {
                    reportPagerAdapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            }
        }
        favoriteRoadsFragment.pendingAction = new RefreshAction();
        this.favoriteRoadsFragment = favoriteRoadsFragment;
        BaseReportFragment baseReportFragment = new BaseReportFragment();
        baseReportFragment.setMenuItem("Flitsers");
        // Each report child is retained across recreation, while this fragment itself is not.
        baseReportFragment.setRetainInstance(true);
        this.speedTrapsFragment = baseReportFragment;
        baseReportFragment = new BaseReportFragment();
        baseReportFragment.setMenuItem("Files");
        baseReportFragment.setRetainInstance(true);
        this.trafficJamsFragment = baseReportFragment;
        baseReportFragment = new BaseReportFragment();
        baseReportFragment.setMenuItem("Werkzaamheden");
        baseReportFragment.setRetainInstance(true);
        this.roadWorksFragment = baseReportFragment;
        baseReportFragment = new BaseReportFragment();
        baseReportFragment.setMenuItem("Incidenten");
        baseReportFragment.setRetainInstance(true);
        this.incidentsFragment = baseReportFragment;

        // Recycler view
        this.recycledViewPool = new RecyclerView.RecycledViewPool();

        setRetainInstance(false);
    }

    /**
     * Reads every list for the current country from the repository and then loads at once through
     * loadReports, bypassing the 150 ms debounce. The repository is invalidated for the country
     * before the getters run. Any list that is null, or whose repository is not set yet, becomes
     * an empty list.
     */
    public static final void reloadData(ReportsOverviewFragment reportsOverviewFragment, boolean forceRefresh, String source) {
        List speedTraps;
        List trafficJams;
        Iterable incidents;
        List iterable;
        List roadWorks;
        ReportRepository reportRepository2 = reportsOverviewFragment.reportRepository;
        if (reportRepository2 != null) {
            reportRepository2.invalidate(reportsOverviewFragment.countryId);
        }
        ReportRepository reportRepository3 = reportsOverviewFragment.reportRepository;
        if (reportRepository3 == null || (speedTraps = reportRepository3.getSpeedTraps(reportsOverviewFragment.countryId)) == null) {
            speedTraps = new ArrayList();
        }
        reportsOverviewFragment.speedTraps = speedTraps;
        reportRepository3 = reportsOverviewFragment.reportRepository;
        if (reportRepository3 == null || (trafficJams = reportRepository3.getTrafficJams(reportsOverviewFragment.countryId)) == null) {
            trafficJams = new ArrayList();
        }
        reportsOverviewFragment.trafficJams = trafficJams;
        reportRepository3 = reportsOverviewFragment.reportRepository;
        if (reportRepository3 != null) {
            incidents = reportRepository3.getIncidents(reportsOverviewFragment.countryId);
        } else {
            incidents = null;
        }
        if (incidents != null) {
            iterable = new ArrayList();
            for (Object obj : incidents) {
                Incident incident = (Incident) obj;
                // True for every type except TRAFFIC and INFORMATIVE. For example, a BUMPY_ROAD
                // incident is kept and an INFORMATIVE one is dropped.
                boolean z2 = (incident.getIncidentType() == IncidentType.TRAFFIC || incident.getIncidentType() == IncidentType.INFORMATIVE) ? false : true;
                if (z2) {
                    iterable.add(obj);
                }
            }
        } else {
            iterable = new ArrayList();
        }
        reportsOverviewFragment.incidents = iterable;
        reportRepository3 = reportsOverviewFragment.reportRepository;
        if (reportRepository3 == null || (roadWorks = reportRepository3.getRoadWorks(reportsOverviewFragment.countryId)) == null) {
            roadWorks = new ArrayList();
        }
        reportsOverviewFragment.roadWorks = roadWorks;
        reportsOverviewFragment.loadReports(forceRefresh);
    }

    /**
     * Switches the pager to the tab showing baseFragment. It searches the adapter items by
     * reference. If there is no match, i2 becomes -2, valueOf becomes null and the current page
     * stays. For example, with items [favorites, speed traps, ...] and the speed traps fragment,
     * the pager moves to index 1. Nothing happens before the adapter exists.
     */
    public static final void selectTab(ReportsOverviewFragment reportsOverviewFragment, BaseFragment baseFragment) {
        ReportPagerAdapter reportPagerAdapter = reportsOverviewFragment.pagerAdapter;
        if (reportPagerAdapter != null) {
            Intrinsics.checkNotNullParameter(baseFragment, "fragment");
            int size = reportPagerAdapter.items.size();
            int i2 = 0;
            while (true) {
                if (i2 >= size) {
                    i2 = -2;
                    break;
                }
                if (reportPagerAdapter.items.get(i2).getFragment() == baseFragment) {
                    break;
                }
                i2++;
            }
            Number valueOf = Integer.valueOf(i2);
            if (valueOf.intValue() < 0) {
                valueOf = null;
            }
            if (valueOf != null) {
                i2 = valueOf.intValue();
                ViewPager viewPager = reportsOverviewFragment.viewPager;
                if (viewPager != null) {
                    viewPager.setCurrentItem(i2);
                }
            }
        }
    }

    // Loads the reports in the background
    public final void loadReports(boolean forceRefresh) {
        // This is also reached from the timer thread, so a load is skipped once the fragment is
        // detached.
        if (!isAdded()) {
            return;
        }
        // Runs ReportLoadTask on a background executor through Anko's doAsync.
        AsyncKt.doAsync(this, null, new ReportLoadTask(this, forceRefresh));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Not attached to the container here, because the fragment manager attaches the returned
        // view.
        View view = layoutInflater.inflate(R.layout.fragment_reports, viewGroup, false);
        if (view != null) {
            this.viewPager = (ViewPager) view.findViewById(R.id.viewPagerReports);
            this.tabLayout = (TabLayout) view.findViewById(R.id.tabsReports);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Done here and not in onStop, because a stopped fragment can start again and still needs
        // to schedule reloads.
        this.timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Lifecycle
    @Override
    public void onStart() {
        super.onStart();
        // Each bus emits a map keyed by country id, and get autoboxes countryId. A missing entry
        // becomes an empty list.
        Subscription galbeZoSubscription = DisplayUtils.INSTANCE.galbeZoBus().subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object obj) {
                Map map = (Map) obj;
                ReportsOverviewFragment fragment = ReportsOverviewFragment.this;
                List list = (List) map.get(fragment.countryId);
                fragment.speedTraps = list == null ? new ArrayList<>() : list;
                ReportsOverviewFragment.this.scheduleReload(false, "speedTraps");
            }
        });
        Intrinsics.checkNotNullExpressionValue(galbeZoSubscription, "BaseReportDataBus.speedT…, \"speedTraps\")\n        }");
        // Subscriptions added here are dropped in onStop, so each start subscribes exactly once.
        addSubscription(galbeZoSubscription);
        Subscription trafficJamSubscription = DisplayUtils.INSTANCE.trafficJamBus().subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object obj) {
                Map map = (Map) obj;
                ReportsOverviewFragment fragment = ReportsOverviewFragment.this;
                List list = (List) map.get(fragment.countryId);
                fragment.trafficJams = list == null ? new ArrayList<>() : list;
                ReportsOverviewFragment.this.scheduleReload(false, "trafficJams");
            }
        });
        Intrinsics.checkNotNullExpressionValue(trafficJamSubscription, "BaseReportDataBus.traffi… \"trafficJams\")\n        }");
        addSubscription(trafficJamSubscription);
        // Type 0 sends the whole incident list to updateIncidents(list, false).
        Subscription incidentSubscription = DisplayUtils.INSTANCE.incidentBus().subscribe(new ReportDataCallback<>(0, this));
        Intrinsics.checkNotNullExpressionValue(incidentSubscription, "BaseReportDataBus.incide… arrayListOf())\n        }");
        addSubscription(incidentSubscription);
        // Type 1 splits road works into bumpy roads for the incidents and the rest for roadWorks.
        Subscription roadWorkSubscription = DisplayUtils.INSTANCE.roadWorkBus().subscribe(new ReportDataCallback<>(1, this));
        Intrinsics.checkNotNullExpressionValue(roadWorkSubscription, "BaseReportDataBus.roadWo… arrayListOf())\n        }");
        addSubscription(roadWorkSubscription);
        Subscription countrySubscription = DisplayUtils.INSTANCE.countryBus().subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object obj) {
                Integer integer = (Integer) obj;
                int countryId = ReportsOverviewFragment.this.countryId;
                // Only a country different from the current one goes further, so re-emitting the
                // same country causes no reload.
                if (integer == null || countryId != integer.intValue()) {
                    Intrinsics.checkNotNullExpressionValue(integer, "userCountry");
                    // An unsupported country is ignored, and countryId and the favorites tab keep
                    // their old country.
                    if (UserCountries.isFullySupported(integer)) {
                        FavoriteRoadsFragment favoriteRoadsFragment = ReportsOverviewFragment.this.favoriteRoadsFragment;
                        favoriteRoadsFragment.countryId = integer;
                        // Pending favorites callbacks are removed before posting, so several quick
                        // changes refresh the favorites list once, 150 ms after the last.
                        favoriteRoadsFragment.uiHandler.removeCallbacksAndMessages(null);
                        favoriteRoadsFragment.uiHandler.postDelayed(new RefreshRunnable(favoriteRoadsFragment), 150L);
                        ReportsOverviewFragment.this.countryId = integer;
                        // forceRefresh is true here, unlike bus and pull-to-refresh reloads.
                        reloadData(ReportsOverviewFragment.this, true, "onCountryPicked");
                    }
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(countrySubscription, "CountryBus.busCountryCha…)\n            }\n        }");
        addSubscription(countrySubscription);
        Subscription reportTabSubscription = DisplayUtils.INSTANCE.observe(RequestReportTabBus.INSTANCE.getBusRequestReportTab()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object obj) {
                ReportScreen screen = (ReportScreen) obj;
                if (screen != null) {
                    ReportsOverviewFragment fragment = ReportsOverviewFragment.this;
                    // Ordinals 0 to 3 map to the speed trap, traffic jam, road work and incident
                    // tabs. Any other ordinal returns before the reset below is sent.
                    switch (screen.ordinal()) {
                        case 0:
                            selectTab(fragment, fragment.speedTrapsFragment);
                            break;
                        case 1:
                            selectTab(fragment, fragment.trafficJamsFragment);
                            break;
                        case 2:
                            selectTab(fragment, fragment.roadWorksFragment);
                            break;
                        case 3:
                            selectTab(fragment, fragment.incidentsFragment);
                            break;
                        default:
                            return;
                    }
                    // Reset the request so the tab is only selected once
                    EventBus<ReportScreen> busRequestReportTab = RequestReportTabBus.INSTANCE.getBusRequestReportTab();
                    busRequestReportTab.send(ReportScreen.NONE);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(reportTabSubscription, "RequestReportTabBus.busR…ortScreen.NONE)\n        }");
        addSubscription(reportTabSubscription);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the bus subscriptions added in onStart.
        subscriptions.clear();
        TimerTask timerTask = this.refreshTask;
        if (timerTask != null) {
            // A reload still pending when the fragment stops is cancelled, so no load starts while
            // it is stopped.
            timerTask.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // From here on reloadData can read real lists instead of empty ones.
        this.reportRepository = FavoriteRoadNotifier.getInstance(getContext());
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.pullToRefreshFragmentReports);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // forceRefresh is false for a pull-to-refresh.
                reloadData(ReportsOverviewFragment.this, false, "pullToRefreshFragment");
            }
        });
        int[] iArr = new int[1];
        Context context = swipeRefreshLayout.getContext();
        iArr[0] = context.getColor(R.color.yellow);
        swipeRefreshLayout.setColorSchemeColors(iArr);
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            // Disable pull to refresh while the pager is being swiped
            viewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View v, MotionEvent event) {
                    Intrinsics.checkNotNullExpressionValue(event, "event");
                    int action = event.getAction();
                    // Pull-to-refresh is enabled again when the finger lifts.
                    if (action == MotionEvent.ACTION_UP) {
                        SwipeRefreshLayout layout = (SwipeRefreshLayout) ReportsOverviewFragment.this._$_findCachedViewById(R.id.pullToRefreshFragmentReports);
                        Intrinsics.checkNotNullExpressionValue(layout, "pullToRefreshFragmentReports");
                        layout.setEnabled(true);
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        SwipeRefreshLayout layout = (SwipeRefreshLayout) ReportsOverviewFragment.this._$_findCachedViewById(R.id.pullToRefreshFragmentReports);
                        Intrinsics.checkNotNullExpressionValue(layout, "pullToRefreshFragmentReports");
                        layout.setEnabled(false);
                    }
                    // Returning false leaves the event for the pager to handle its own swipe.
                    return false;
                }
            });
            // An adapter from an earlier view is emptied before a new one replaces it.
            ReportPagerAdapter reportPagerAdapter = this.pagerAdapter;
            if (reportPagerAdapter != null) {
                reportPagerAdapter.items.clear();
                reportPagerAdapter.notifyDataSetChanged();
            }
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            // Uses the child fragment manager because the tab fragments are children of this
            // fragment.
            this.pagerAdapter = new ReportPagerAdapter(childFragmentManager);
            int tabCount = 0;
            // Tabs are added in the order of the resource array. Each entry is compared with the
            // tab id resources, and an entry matching none adds no tab.
            for (int i : getResources().getIntArray(R.array.reports_tab_order)) {
                boolean z = true;
                if (i == getResources().getInteger(R.integer.favorites_tab_id)) {
                    // The favorites tab is added only when the default country is 0 or 1.
                    // Otherwise z is false and that entry is not counted.
                    if (!(CountryDefaults.DEFAULT_COUNTRY == 0 || CountryDefaults.DEFAULT_COUNTRY == 1)) {
                        z = false;
                    }
                    if (z) {
                        ReportPagerAdapter reportPagerAdapter2 = this.pagerAdapter;
                        if (reportPagerAdapter2 != null) {
                            FavoriteRoadsFragment favoriteRoadsFragment = this.favoriteRoadsFragment;
                            String string = getString(R.string.favorites_reports);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.favorites_reports)");
                            // The item records the resource id R.integer.favorites_tab_id itself,
                            // not the integer it resolves to.
                            reportPagerAdapter2.addItem(new ReportViewPagerItem(favoriteRoadsFragment, string, R.integer.favorites_tab_id));
                        }
                    }
                } else if (i == getResources().getInteger(R.integer.speed_trap_tab_id)) {
                    ReportPagerAdapter reportPagerAdapter3 = this.pagerAdapter;
                    if (reportPagerAdapter3 != null) {
                        BaseReportFragment baseReportFragment = this.speedTrapsFragment;
                        String string2 = getString(R.string.common_speed_traps);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.common_speed_traps)");
                        reportPagerAdapter3.addItem(new ReportViewPagerItem(baseReportFragment, string2, R.integer.speed_trap_tab_id));
                    }
                } else if (i == getResources().getInteger(R.integer.traffic_jams_tab_id)) {
                    ReportPagerAdapter reportPagerAdapter4 = this.pagerAdapter;
                    if (reportPagerAdapter4 != null) {
                        BaseReportFragment baseReportFragment2 = this.trafficJamsFragment;
                        String string3 = getString(R.string.common_traffic_jams);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.common_traffic_jams)");
                        reportPagerAdapter4.addItem(new ReportViewPagerItem(baseReportFragment2, string3, R.integer.traffic_jams_tab_id));
                    }
                } else if (i == getResources().getInteger(R.integer.incidents_tab_id)) {
                    ReportPagerAdapter reportPagerAdapter5 = this.pagerAdapter;
                    if (reportPagerAdapter5 != null) {
                        BaseReportFragment baseReportFragment3 = this.incidentsFragment;
                        String string4 = getString(R.string.common_incidents);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.common_incidents)");
                        reportPagerAdapter5.addItem(new ReportViewPagerItem(baseReportFragment3, string4, R.integer.incidents_tab_id));
                    }
                } else if (i == getResources().getInteger(R.integer.road_works_tab_id)) {
                    ReportPagerAdapter reportPagerAdapter6 = this.pagerAdapter;
                    if (reportPagerAdapter6 != null) {
                        BaseReportFragment baseReportFragment4 = this.roadWorksFragment;
                        String string5 = getString(R.string.road_works);
                        Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.road_works)");
                        reportPagerAdapter6.addItem(new ReportViewPagerItem(baseReportFragment4, string5, R.integer.road_works_tab_id));
                    }
                }
                // z stays true for every entry except a skipped favorites one. For example, with a
                // 5-entry array and a default country of 2, tabCount is 4.
                if (z) {
                    tabCount++;
                }
            }
            // The listener is added before the adapter is set.
            viewPager.addOnPageChangeListener(new ReportPageChangeListener(this));
            // Keeps every counted page alive offscreen, so switching tabs does not recreate them.
            viewPager.setOffscreenPageLimit(tabCount);
            viewPager.setAdapter(this.pagerAdapter);
            // Pull-to-refresh starts enabled regardless of any earlier touch state.
            enableRefresh();
            TabLayout tabLayout = this.tabLayout;
            if (tabLayout != null) {
                // With autoRefresh true, the tabs are rebuilt whenever the adapter's data changes,
                // including after the favorites RefreshAction.
                tabLayout.setupWithViewPager(viewPager, true);
            }
            tabLayout = this.tabLayout;
            if (tabLayout != null) {
                tabLayout.setHorizontalFadingEdgeEnabled(true);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Analytics.trackScreen("Meldingen");
        }
        FavoriteRoadsFragment favoriteRoadsFragment = this.favoriteRoadsFragment;
        favoriteRoadsFragment.visibleToUser = isVisibleToUser;
        favoriteRoadsFragment.refreshList();
        BaseReportFragment baseReportFragment = this.speedTrapsFragment;
        baseReportFragment.showAds = isVisibleToUser;
        baseReportFragment.refreshReports();
        baseReportFragment = this.trafficJamsFragment;
        baseReportFragment.showAds = isVisibleToUser;
        baseReportFragment.refreshReports();
        baseReportFragment = this.incidentsFragment;
        baseReportFragment.showAds = isVisibleToUser;
        baseReportFragment.refreshReports();
        baseReportFragment = this.roadWorksFragment;
        baseReportFragment.showAds = isVisibleToUser;
        baseReportFragment.refreshReports();
    }

    // Debounces reloads so that several updates in a row only load the reports once
    public final synchronized void scheduleReload(boolean forceRefresh, String source) {
        if (isAdded()) {
            TimerTask timerTask = this.refreshTask;
            if (timerTask != null) {
                timerTask.cancel();
            }

            TimerTask reloadTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer thread. loadReports checks isAdded again, because the
                    // fragment may have been detached during the delay.
                    ReportsOverviewFragment.this.loadReports(forceRefresh);
                }
            };
            this.timer.schedule(reloadTask, 150L);
            this.refreshTask = reloadTask;
        }
    }

    // Merges new incidents into the current ones; bumpy roads arrive together with the road works
    public final void updateIncidents(List<? extends Incident> list, boolean fromRoadWorks) {
        Iterable iterable;
        if (fromRoadWorks) {
            iterable = CollectionsKt.distinct(CollectionsKt.plus(this.incidents, list));
        } else {
            List arrayList = new ArrayList();
            for (Object obj : this.incidents) {
                boolean z2;
                if (((Incident) obj).getIncidentType() == IncidentType.BUMPY_ROAD) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                if (z2) {
                    arrayList.add(obj);
                }
            }
            List arrayList3;
            // A null list is treated as empty, which leaves only the bumpy roads.
            if (list != null) {
                arrayList3 = new ArrayList();
                for (Object obj2 : list) {
                    Incident incident = (Incident) obj2;
                    boolean z3 = (incident.getIncidentType() == IncidentType.TRAFFIC || incident.getIncidentType() == IncidentType.INFORMATIVE) ? false : true;
                    if (z3) {
                        arrayList3.add(obj2);
                    }
                }
            } else {
                arrayList3 = new ArrayList();
            }
            iterable = CollectionsKt.distinct(CollectionsKt.plus(arrayList3, arrayList));
        }
        List arrayList = new ArrayList();
        for (Object obj4 : iterable) {
            if (((Incident) obj4).shouldBeVisibleToUser()) {
                arrayList.add(obj4);
            }
        }
        this.incidents = arrayList;
        // Debounced, so an incident update and a road work update arriving together produce one
        // load.
        scheduleReload(false, "incidents");
    }

    /**
     * Finds the layout through the view cache and throws if it is absent.
     */
    public final void enableRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) _$_findCachedViewById(R.id.pullToRefreshFragmentReports);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "pullToRefreshFragmentReports");
        swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the view for id i, searching the current view only on a cache miss. It returns null
     * when there is no view. A null search result is stored too, but it is not treated as a hit,
     * so a later call searches again.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
