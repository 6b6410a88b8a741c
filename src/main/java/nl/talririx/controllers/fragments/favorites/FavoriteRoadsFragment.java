/*
 * Shows the traffic reports that fall on the user's favorite roads. In onStart, four report buses
 * each replace one map of reports, and each map is keyed by country index (0 for the NL favorites,
 * 1 for the BE favorites). After every replacement, queueUpdate2 debounces a refresh on the main
 * thread. A five-minute Timer also asks FavoriteRoadNotifier to refresh; onStop cancels this timer
 * and clears the subscriptions. refreshList runs LoadReportsTask in the background, which filters
 * each map by the favorite road lists, sorts the matches and hands the finished item list to the
 * UI thread. When there are no favorites, it shows one shared empty item carrying report counts
 * instead.
 */
package nl.talririx.controllers.fragments.favorites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import common.app.data.bus.reports.DisplayUtils;
import app.roads.RoadList;
import app.location.cache.CountrySettings;
import app.db.queries.FavoriteRoadsStore;
import common.app.data.reports.repository.FavoriteRoadNotifier;
import util.DimensionUtils;
import app.shared.sorting.reports.RoadComparator;
import app.shared.ui.adapters.country.CountryPickerAdapter;
import app.shared.ui.controllers.favorites.FavoriteListResultAction;
import app.shared.ui.controllers.favorites.ListUpdateAction;
import app.shared.ui.controllers.favorites.RefreshRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import nl.talririx.R;
import nl.talririx.controllers.activities.favoriteroads.FavoriteRoadsActivity;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.GalbeZo;
import nl.talririx.fmcore.data.model.reports.TrafficJam;
import nl.talririx.fmcore.service.roadinfo.model.BaseRoad;
import nl.talririx.managers.AnimationLinearLayoutManager;
import nl.talririx.models.listitems.favoriteroad.FavoriteRoadEmptyListItem;
import nl.talririx.models.listitems.simple.SimpleFooterListItem;
import nl.talririx.models.listitems.spacer.SpacerListItem;
import nl.talririx.views.nightmode.NightmodeRecyclerView;

import rx.Subscription;
import rx.functions.Action1;
import org.jetbrains.anko.AsyncKt;

public final class FavoriteRoadsFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * The single adapter for the whole life of the fragment: onViewCreated attaches it, and each
     * load hands new items to the list through ListUpdateAction.
     */
    public final CountryPickerAdapter adapter = new CountryPickerAdapter();
    /**
     * Bound to the main looper, so the debounced refresh posted by queueUpdate2 always runs on the
     * UI thread.
     */
    public final Handler uiHandler;
    public boolean hasLoadedReports;
    /**
     * Reset to -1 whenever the no-favorites list is built.
     */
    public int lastPosition = -1;
    /**
     * The four report maps start empty, so a lookup returns null and every count reads 0 until the
     * matching bus first delivers; each delivery replaces the whole map rather than merging into
     * it.
     */
    public Map<Integer, ? extends List<? extends GalbeZo>> speedTraps = (Map) MapsKt.emptyMap();
    public Map<Integer, ? extends List<? extends Incident>> incidents = (Map) MapsKt.emptyMap();
    public Map<Integer, ? extends List<? extends Incident>> roadWorks = (Map) MapsKt.emptyMap();
    public Map<Integer, ? extends List<? extends TrafficJam>> trafficJams = (Map) MapsKt.emptyMap();
    /**
     * Created lazily by findCachedView and cleared when the view is destroyed, so views from an
     * old view hierarchy are never handed out again.
     */
    public HashMap viewCache;
    /**
     * The map key used for the counts in the empty item; as an int field it starts at 0.
     */
    public int dataSource;
    public Function0<Unit> pendingAction;
    /** The country the reports overview last picked (set before it posts a refresh). */
    public int countryId;
    /** Whether the reports overview shows this page (set as its visibility changes). */
    public boolean visibleToUser;
    /**
     * Starts as UNKNOWN, which matches no state onViewCreated sets, so the first updateState call
     * always counts as a change.
     */
    public FavoriteRoadsFragment.ListState state;
    /**
     * Non-null only between onStart and onStop.
     */
    public Timer refreshTimer;
    /**
     * Built once and reused: LoadReportsTask updates its counts in place rather than creating a
     * new item.
     */
    public FavoriteRoadEmptyListItem emptyItem;

    public FavoriteRoadsFragment() {
        // The field initializers have already run at this point, so the maps are empty and all
        // four counts in this item are 0.
        this.emptyItem = this.createEmptyItem();
        this.uiHandler = new Handler(Looper.getMainLooper());
        this.state = FavoriteRoadsFragment.ListState.UNKNOWN;
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending post on this handler, so a burst of bus
     * events produces a single refresh. For example, events at 0, 20, 40 and 60 ms leave only the
     * runnable posted at 60 ms, which then runs at 210 ms.
     */
    public static final void queueUpdate2(FavoriteRoadsFragment fragment) {
        fragment.uiHandler.removeCallbacksAndMessages(null);
        fragment.uiHandler.postDelayed(new RefreshRunnable(fragment), 150L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(2131558723, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bus callbacks run in subscription order: GalbeZo, incidents, road works, then
        // traffic jams. Each one stores its map and queues a refresh, and each subscription is
        // registered through addSubscription so that onStop's clear can pair with it.
        Subscription subscription = DisplayUtils.INSTANCE.galbeZoBus().subscribe(new Action1() {
            @Override
            public void call(Object data) {
                Map it = (Map) data;
                FavoriteRoadsFragment fragment = FavoriteRoadsFragment.this;
                fragment.speedTraps = it;
                FavoriteRoadsFragment.queueUpdate2(FavoriteRoadsFragment.this);
            }
        });
        this.addSubscription(subscription);
        // ReportCallback kind 0 writes the incidents map and kind 1 writes the road works map.
        Subscription incidentSubscription = DisplayUtils.INSTANCE.incidentBus().subscribe(new ReportCallback<>(0, this));
        this.addSubscription(incidentSubscription);
        Subscription roadWorkSubscription = DisplayUtils.INSTANCE.roadWorkBus().subscribe(new ReportCallback<>(1, this));
        this.addSubscription(roadWorkSubscription);
        Subscription trafficJamSubscription = DisplayUtils.INSTANCE.trafficJamBus().subscribe(new Action1() {
            @Override
            public void call(Object data) {
                Map it = (Map) data;
                FavoriteRoadsFragment fragment = FavoriteRoadsFragment.this;
                fragment.trafficJams = it;
                FavoriteRoadsFragment.queueUpdate2(FavoriteRoadsFragment.this);
            }
        });
        this.addSubscription(trafficJamSubscription);
        // A new Timer is created on every start because a Timer that has been cancelled cannot
        // take new tasks.
        Timer timer = new Timer();
        // Delay 0 makes the first run happen at once on the Timer's own thread, then every 300000
        // ms. Only the country other than CountrySettings.country is refreshed: with countryId
        // 0 only index 1, with 1 only index 0, with any other value both, each only if it has
        // favorites.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Context context = FavoriteRoadsFragment.this.getContext();
                // The task runs on the timer thread and can fire while the fragment is detached,
                // so it does nothing without a context.
                if(context != null && FavoriteRoadsFragment.this.isAdded()) {
                    // Country index 0 holds the NL favorites, 1 the BE favorites
                    if(CountrySettings.country != 1) {
                        FavoriteRoadsStore beRoadDao = FavoriteRoadsStore.getInstanceHolder().getInstance(context);
                        if(!beRoadDao.getFavoriteBeRoads().isEmpty()) {
                            // The FavoriteRoadsStore is fetched a second time for the NL check;
                            // both lookups go through the same instance holder.
                            FavoriteRoadNotifier.getInstance(context).refresh(1);
                        }
                    }
                    if(CountrySettings.country != 0) {
                        FavoriteRoadsStore nlRoadDao = FavoriteRoadsStore.getInstanceHolder().getInstance(context);
                        if(!nlRoadDao.getFavoriteNlRoads().isEmpty()) {
                            FavoriteRoadNotifier.getInstance(context).refresh(0);
                        }
                    }
                }
            }
        }, 0L, TimeUnit.MINUTES.toMillis(5L));
        this.refreshTimer = timer;
    }

    @Override
    public void onStop() {
        super.onStop();
        Timer timer = this.refreshTimer;
        if(timer != null) {
            // Cancelling stops any further runs; setting the field to null lets the next onStart
            // install a fresh timer.
            timer.cancel();
        }
        this.refreshTimer = null;
        // Undoes the addSubscription calls made in onStart, so no bus writes to the maps while the
        // fragment is stopped.
        this.subscriptions.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findCachedView can return null, but inside onViewCreated the root view exists, so the
        // cast and the use that follows rely on the RecyclerView id being in the inflated layout.
        NightmodeRecyclerView recyclerView = (NightmodeRecyclerView)this.findCachedView(R.id.baseRecyclerView);
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new AnimationLinearLayoutManager(context));
        CountryPickerAdapter adapter = this.adapter;
        adapter.setAnimationsEnabled(true);
        adapter.setUpdatesEnabled(true);
        Context viewContext = view.getContext();
        FavoriteRoadsStore roadDao = FavoriteRoadsStore.getInstanceHolder().getInstance(viewContext);
        // The NL list is checked first, and the BE list is read only when the NL list is empty;
        // the list counts as empty only if both are.
        boolean isEmpty = true;
        ArrayList nlRoads = roadDao.getFavoriteNlRoads();
        if(!nlRoads.isEmpty()) {
            isEmpty = false;
        }
        else {
            ArrayList beRoads = roadDao.getFavoriteBeRoads();
            if(!beRoads.isEmpty()) {
                isEmpty = false;
            }
        }
        FavoriteRoadsFragment.ListState newState;
        if(isEmpty) {
            // The placeholder is a freshly built empty item, not emptyItem, so it shows at once
            // before the background load replaces the items.
            adapter.setItems(CollectionsKt.arrayListOf(new FavoriteRoadEmptyListItem[]{this.createEmptyItem()}));
            newState = FavoriteRoadsFragment.ListState.NO_FAVORITES;
        }
        else {
            newState = FavoriteRoadsFragment.ListState.NO_REPORTS;
        }
        this.updateState(newState);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Starts the background load, which replaces the placeholder or fills the list for the NL
        // and BE favorites.
        this.refreshList();
    }

    /**
     * Returns the reports stored under key type whose road matches roadFilter, keeping their
     * order. For example, if key 0 holds [a on A1, b on A2] and the filter contains only A1, the
     * result is [a]. A missing key gives an empty list.
     */
    public final <T extends BaseReport, R extends BaseRoad> List<T> filterByRoad(Map<Integer, ? extends List<? extends T>> reportMap,
            int type, RoadList<R> roadFilter) {
        List<? extends T> reports = reportMap.get(type);
        List<T> filtered;
        if (reports != null) {
            filtered = new ArrayList<>();
            for (T report : reports) {
                if (roadFilter.matches(report.getRoad())) {
                    filtered.add(report);
                }
            }
        } else {
            // EmptyList.INSTANCE is a shared immutable list; callers here only read from it or
            // addAll it.
            filtered = (List) EmptyList.INSTANCE;
        }
        return filtered;
    }

    /**
     * Each count is the size of the list under dataSource, or 0 when that key is absent. The
     * item's callback opens FavoriteRoadsActivity using this fragment's context.
     */
    public final FavoriteRoadEmptyListItem createEmptyItem() {
        List galbeZoList = this.speedTraps.get(this.dataSource);
        int galbeZoCount = galbeZoList == null ? 0 : galbeZoList.size();
        List trafficJamList = this.trafficJams.get(this.dataSource);
        int trafficJamCount = trafficJamList == null ? 0 : trafficJamList.size();
        List roadWorkList = this.roadWorks.get(this.dataSource);
        int roadWorkCount = roadWorkList == null ? 0 : roadWorkList.size();
        List incidentList = this.incidents.get(this.dataSource);
        return new FavoriteRoadEmptyListItem(galbeZoCount, trafficJamCount, roadWorkCount, (incidentList == null ? 0 : incidentList.size()), () -> {
            Context context = this.getContext();
            Intent intent = new Intent(context, FavoriteRoadsActivity.class);
            this.startActivity(intent);
            return Unit.INSTANCE;
        });
    }

    /**
     * Only an actual change of state scrolls back to the top. The scroll is posted so it runs
     * after the work already queued on the view, and it looks the RecyclerView up again because
     * the view may be gone by the time the post runs.
     */
    public final void updateState(FavoriteRoadsFragment.ListState newState) {
        if(this.state != newState) {
            this.state = newState;
            NightmodeRecyclerView recyclerView = (NightmodeRecyclerView)this.findCachedView(R.id.baseRecyclerView);
            if(recyclerView != null) {
                ((View)recyclerView).post(new Runnable() {
                    @Override
                    public final void run() {
                        NightmodeRecyclerView recyclerView = (NightmodeRecyclerView)FavoriteRoadsFragment.this.findCachedView(R.id.baseRecyclerView);
                        if(recyclerView != null) {
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            if(layoutManager != null) {
                                layoutManager.scrollToPosition(0);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing once the fragment is detached or has no context. Otherwise, doAsync runs
     * LoadReportsTask on a background thread with this fragment as the receiver.
     */
    public final synchronized void refreshList() {
        if(this.isAdded() && this.getContext() != null) {
            AsyncKt.doAsync(this, null, new LoadReportsTask());
        }
    }

    // Builds the list items off the main thread and hands them to the UI thread
    public final class LoadReportsTask extends Lambda<Unit> implements Function1<org.jetbrains.anko.AnkoAsyncContext<FavoriteRoadsFragment>, Unit> {

        public LoadReportsTask() {
            super(1);
        }

        /** The screen this task builds the list for (its result actions read and update it). */
        public FavoriteRoadsFragment getFragment() {
            return FavoriteRoadsFragment.this;
        }

        @Override
        public Unit invoke(org.jetbrains.anko.AnkoAsyncContext<FavoriteRoadsFragment> receiver) {
            // getContext is read on the background thread for each store lookup; both the NL and
            // BE lists are read through the same store holder.
            Context context = FavoriteRoadsFragment.this.getContext();
            FavoriteRoadsStore nlRoadDao = FavoriteRoadsStore.getInstanceHolder().getInstance(context);
            RoadList filterFavoriteNL = nlRoadDao.getFavoriteNlRoads();
            Context beContext = FavoriteRoadsFragment.this.getContext();
            FavoriteRoadsStore beRoadDao = FavoriteRoadsStore.getInstanceHolder().getInstance(beContext);
            RoadList filterFavoriteBE = beRoadDao.getFavoriteBeRoads();
            ArrayList items = new ArrayList();
            // With no favorites at all, the list is just emptyItem. Its counts are set inside a
            // uiThread block that is queued before ListUpdateAction at the end, so the counts are
            // fresh when the list is applied.
            if(filterFavoriteNL.isEmpty() && filterFavoriteBE.isEmpty()) {
                FavoriteRoadsFragment fragment = FavoriteRoadsFragment.this;
                AsyncKt.uiThread(receiver, ignored -> {
                    fragment.updateState(FavoriteRoadsFragment.ListState.NO_FAVORITES);
                    fragment.lastPosition = -1;
                    FavoriteRoadEmptyListItem galbeZoItem = fragment.emptyItem;
                    List galbeZoList = fragment.speedTraps.get(fragment.dataSource);
                    galbeZoItem.setGalbeZoCount((galbeZoList == null ? 0 : galbeZoList.size()));
                    FavoriteRoadEmptyListItem trafficJamItem = fragment.emptyItem;
                    List trafficJamList = fragment.trafficJams.get(fragment.dataSource);
                    trafficJamItem.setTrafficJamCount((trafficJamList == null ? 0 : trafficJamList.size()));
                    FavoriteRoadEmptyListItem roadWorkItem = fragment.emptyItem;
                    List roadWorkList = fragment.roadWorks.get(fragment.dataSource);
                    roadWorkItem.setRoadWorksCount((roadWorkList == null ? 0 : roadWorkList.size()));
                    FavoriteRoadEmptyListItem incidentItem = fragment.emptyItem;
                    List incidentList = fragment.incidents.get(fragment.dataSource);
                    incidentItem.setIncidentCount((incidentList == null ? 0 : incidentList.size()));
                    return Unit.INSTANCE;
                });
                // The same emptyItem object is added here, so the counts set in the UI block above
                // apply to the item in this list.
                items.add(FavoriteRoadsFragment.this.emptyItem);
            }
            else {
                FavoriteRoadsFragment fragment = FavoriteRoadsFragment.this;
                // Receives the item list being built together with both favorite road lists; it is
                // invoked below once the reports are collected.
                FavoriteListResultAction favoriteListResultAction = new FavoriteListResultAction(this, items, filterFavoriteNL, filterFavoriteBE);
                List reports = new ArrayList();
                // NL favorites filter the reports stored under key 0, and BE favorites those under
                // key 1. A country with no favorites contributes nothing.
                if(!filterFavoriteNL.isEmpty()) {
                    reports.addAll(fragment.filterByRoad(fragment.speedTraps, 0, filterFavoriteNL));
                    reports.addAll(fragment.filterByRoad(fragment.trafficJams, 0, filterFavoriteNL));
                    reports.addAll(fragment.filterByRoad(fragment.roadWorks, 0, filterFavoriteNL));
                    // Only incidents also pass shouldBeVisibleToUser; GalbeZo, traffic jam and
                    // road work reports are kept whenever their road matches.
                    List visibleIncidentsNL = new ArrayList();
                    for (Object incident : fragment.filterByRoad(fragment.incidents, 0, filterFavoriteNL)) {
                        if (((Incident) incident).shouldBeVisibleToUser()) {
                            visibleIncidentsNL.add(incident);
                        }
                    }
                    reports.addAll(visibleIncidentsNL);
                }
                if(!filterFavoriteBE.isEmpty()) {
                    reports.addAll(fragment.filterByRoad(fragment.speedTraps, 1, filterFavoriteBE));
                    reports.addAll(fragment.filterByRoad(fragment.trafficJams, 1, filterFavoriteBE));
                    reports.addAll(fragment.filterByRoad(fragment.roadWorks, 1, filterFavoriteBE));
                    List visibleIncidentsBE = new ArrayList();
                    for (Object incident : fragment.filterByRoad(fragment.incidents, 1, filterFavoriteBE)) {
                        if (((Incident) incident).shouldBeVisibleToUser()) {
                            visibleIncidentsBE.add(incident);
                        }
                    }
                    reports.addAll(visibleIncidentsBE);
                }
                // One RoadComparator sort orders the reports of all kinds and both countries
                // together.
                CollectionsKt.sortWith(reports, new RoadComparator());
                // The flag is false when no report matched any favorite road, which lets the
                // action tell an empty result apart from a filled one.
                favoriteListResultAction.invoke(!reports.isEmpty(), reports);
                Context footerContext = FavoriteRoadsFragment.this.getContext();
                // The context can be null once the fragment detaches during the load; the footer
                // then falls back to an empty text.
                String footerText = footerContext == null ? null : footerContext.getString(2131953373);
                if(footerText == null) {
                    footerText = "";
                }
                items.add(new SimpleFooterListItem(footerText));
                // A trailing gap of 16 dp, converted to pixels for the list.
                items.add(new SpacerListItem(DimensionUtils.dpToPx(16)));
            }
            // Hands the finished list to the UI thread; in the no-favorites case this is queued
            // after the count update.
            AsyncKt.uiThread(receiver, new ListUpdateAction(this, items));
            return Unit.INSTANCE;
        }
    }

    @Override
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if(viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    /**
     * Caches lookups by view id. It returns null when there is no root view yet. A null found by
     * findViewById is stored, but the get that follows treats null as absent, so the next call
     * searches again.
     */
    public View findCachedView(int index) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(index);
        if(view == null) {
            View rootView = this.getView();
            if(rootView == null) {
                return null;
            }
            view = rootView.findViewById(index);
            this.viewCache.put(index, view);
        }
        return view;
    }

    /**
     * NO_FAVORITES and NO_REPORTS are set in the code shown, and UNKNOWN is only the initial
     * value.
     */
    public enum ListState {
        NO_FAVORITES,
        NO_REPORTS,
        REPORTS_SHOWN,
        UNKNOWN
    }

}
