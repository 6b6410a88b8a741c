/*
 * Shows two lists of speed cameras: those whose ids are stored as muted, and those
 * RoadWarningState holds as recently passed. It also shows two category mute rows, for categories
 * 0 and 1. onViewCreated attaches the lists to their adapters and the rows to
 * MuteCategoryClickListener, then fills both lists through refreshSpeedCamLists. That method loads
 * the muted cameras from the database by id and rebuilds both adapters' items, putting a single
 * text item in place of an empty list. Tapping a camera item in either list flips its muted state
 * through ReportTextHelper and refreshes both lists again.
 */
package nl.talririx.controllers.fragments.settings.advanced.signaling;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.ui.adapters.country.CountryPickerAdapter;
import app.common.core.data.database.speedcams.SpeedCamDao;
import app.common.core.data.database.speedcams.SpeedCamDao_;
import app.location.cache.RoadWarningState;
import app.shared.common.util.logging.ApiLogger;
import alerts.AlertUtils;
import app.shared.list.listeners.click.ListItemClickListener;
import adapter.ListItem;
import app.preferences2.AppPreferences;
import reports.ReportTextHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.data.model.reports.ReportList;
import nl.talririx.fmcore.data.model.reports.SpeedCam;
import nl.talririx.fmcore.data.model.reports.SpeedCamType;
import nl.talririx.models.listitems.simple.SimpleTextListItem;
import nl.talririx.models.listitems.speedcam.MuteSpeedCamListItem;
import nl.talririx.views.nightmode.NightmodeRecyclerView;
import nl.talririx.views.settings.SettingsNormalLayout;

import kotlin.collections.CollectionsKt;

/**
 * The speedcam mute overview screen
 */
public final class SettingsAdvancedSpeedCamMuteFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558733, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = getContext();
        // The DAO is created per view with the fragment's context. It must exist before
        // refreshSpeedCamLists runs at the end of this method, since that method reads it.
        this.speedCamDao = new SpeedCamDao_(context);

        new ArrayList<>();
        new RecyclerView.RecycledViewPool();

        NightmodeRecyclerView mutedRecyclerView = (NightmodeRecyclerView) getCachedView(R.id.speedcamRecyclerViewMuted);

        // If the layout has no view with this id, the list is left unconfigured and its adapter is
        // never attached.
        if (mutedRecyclerView != null) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mutedRecyclerView.getContext());
            // Both lists use a vertical LinearLayoutManager with prefetch off and no overscroll
            // effect. setHasFixedSize(false) lets their size follow content, which changes each
            // time setItems swaps items.
            layoutManager.setItemPrefetchEnabled(false);
            mutedRecyclerView.setLayoutManager(layoutManager);
            mutedRecyclerView.setAdapter(this.mutedAdapter);
            mutedRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            mutedRecyclerView.setHasFixedSize(false);
        }

        NightmodeRecyclerView recentlyPassedRecyclerView = (NightmodeRecyclerView) getCachedView(R.id.speedcamRecyclerRecentlyPassed);

        if (recentlyPassedRecyclerView != null) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(recentlyPassedRecyclerView.getContext());
            layoutManager.setItemPrefetchEnabled(false);
            recentlyPassedRecyclerView.setLayoutManager(layoutManager);
            recentlyPassedRecyclerView.setAdapter(this.recentlyPassedAdapter);
            recentlyPassedRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recentlyPassedRecyclerView.setHasFixedSize(false);
        }

        int trafficIndex = 0;
        SettingsNormalLayout muteTrafficLayout = (SettingsNormalLayout) getCachedView(R.id.speedcamMuteTraffic);
        SpeedCamType.Companion companion = SpeedCamType.Companion;
        Context context2 = view.getContext();
        // The row starts in the stored muted state for category 0, so the click listener's toggle
        // flips from the persisted value.
        muteTrafficLayout.setMuted(companion.isMutedCategory(context2, trafficIndex));
        // The fragment root view is passed only as a source of context for the preference write.
        MuteCategoryClickListener trafficClickListener = new MuteCategoryClickListener(trafficIndex, muteTrafficLayout, view);
        muteTrafficLayout.findCachedView(R.id.mainLayout).setOnClickListener(trafficClickListener);

        int truckIndex = 1;
        SettingsNormalLayout muteTruckLayout = (SettingsNormalLayout) getCachedView(R.id.speedcamMuteTrucks);
        SpeedCamType.Companion companion1 = SpeedCamType.Companion;
        Context context1 = view.getContext();
        muteTruckLayout.setMuted(companion1.isMutedCategory(context1, truckIndex));
        MuteCategoryClickListener truckClickListener = new MuteCategoryClickListener(truckIndex, muteTruckLayout, view);
        muteTruckLayout.findCachedView(R.id.mainLayout).setOnClickListener(truckClickListener);


        Context checkedContext = view.getContext();
        // This is the first fill of both lists; later fills come only from camera item clicks.
        refreshSpeedCamLists(checkedContext);
    }

    public SpeedCamDao_ speedCamDao;
    public ArrayList<SpeedCam> mutedSpeedCams;
    /**
     * Reused on every refresh: it is cleared and refilled, then handed to the adapter.
     */
    public ArrayList<MuteSpeedCamListItem> recentlyPassedItems = new ArrayList<>();

    /**
     * Rebuilds both lists from stored state and must run on a thread that may update the adapters.
     * It reads the muted ids from preferences, queries those cameras, and reads recently passed
     * cameras from RoadWarningState.
     */
    public final void refreshSpeedCamLists(Context context) {
        SpeedCamDao speedCamDao = this.speedCamDao;
        // The set is copied into a list; its size fixes how many placeholders and query arguments
        // are built.
        ArrayList<String> mutedSpeedCamIds = new ArrayList<>(AppPreferences.getStringSet(context, AppPreferences.mutedSpeedCamIds));
        ReportList list = new ReportList();

        // The ids are bound as query arguments, one placeholder each
        String[] idArgs = new String[mutedSpeedCamIds.size()];
        // Example: ids {"12","34"} fill idArgs with "12" and "34" and build "(?,?)". A comma is
        // appended only when another id follows, so there is never a trailing comma.
        int index = 0;
        StringBuilder sb = new StringBuilder("(");
        Iterator<String> it = mutedSpeedCamIds.iterator();
        while (it.hasNext()) {
            idArgs[index++] = String.valueOf(it.next());
            sb.append("?");
            if (!it.hasNext()) continue;
            sb.append(",");
        }
        sb.append(")");

        // The query runs while holding the DAO's lock, which serializes it with any other code
        // that synchronizes on the same lock.
        synchronized (speedCamDao.lock) {
            Cursor cursor = null;
            SQLiteDatabase db = null;

            try {
                try {
                    db = speedCamDao.databaseHelper.getWritableDatabase();
                    if (db != null) {
                        // Rows whose country_code is 'ch' are excluded even when their id is
                        // muted, so such cameras never appear in the muted list.
                        cursor = db.rawQuery("select id, latitude, longitude, geohash, type_id, street, city, bearing1, bearing2, country_code, trace from records where id in " + sb.toString() + " AND country_code not in ('ch')", idArgs);
                        list = speedCamDao.readSpeedCams(cursor);
                    }
                } catch (SQLiteException e) {
                    // SQLiteException is logged and swallowed. list then stays the empty
                    // ReportList created above, so the muted section shows its empty-state text.
                    ApiLogger.log("Exception while getting speedcams: " + e.toString());
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

                if (db != null) {
                    db.close();
                }
            }
        }

        this.mutedSpeedCams = list;

        // Cleared first, so items from an earlier refresh never carry over.
        this.recentlyPassedItems.clear();
        Map passedMap = RoadWarningState.INSTANCE.getSpeedCamsById();
        if (!passedMap.isEmpty()) {
            // One MuteSpeedCamListItem per map value, in the map's iteration order; the ids used
            // as keys are not used here.
            for (Map.Entry entry : (Set<Map.Entry>) passedMap.entrySet()) {
                this.recentlyPassedItems.add(new MuteSpeedCamListItem(context, (SpeedCam) entry.getValue()));
            }
            this.recentlyPassedAdapter.setItems(this.recentlyPassedItems);
        } else {
            // With no recently passed cameras, a single SimpleTextListItem showing a string
            // resource replaces the list. It is not a MuteSpeedCamListItem, so clicks on it are
            // ignored.
            String string = getString(2131953541);
            List items = CollectionsKt.listOf(new SimpleTextListItem(string, false, android.R.color.white, 2131100048, 2, null));
            this.recentlyPassedAdapter.setItems(new ArrayList<>(items));
        }
        ArrayList<SpeedCam> mutedCams = this.mutedSpeedCams;

        if (AlertUtils.isNotEmpty(mutedCams)) {
            ArrayList mutedList = new ArrayList();
            ArrayList<SpeedCam> cams = this.mutedSpeedCams;

            // Cameras keep the order the DAO read them from the cursor.
            for (SpeedCam speedCam : cams) {
                mutedList.add(new MuteSpeedCamListItem(context, speedCam));
            }

            this.mutedAdapter.setItems(mutedList);
        } else {
            // Same empty-state treatment as the recently passed list, using a different string
            // resource.
            String string = getString(2131953540);
            List items = CollectionsKt.listOf(new SimpleTextListItem(string, false, android.R.color.white, 2131100048, 2, null));
            this.mutedAdapter.setItems(new ArrayList<>(items));
        }
    }

    /**
     * Both adapters are built in instance initializers, so they exist before onViewCreated
     * attaches them. They are fields of the fragment and are not reset in onDestroyView.
     */
    public final CountryPickerAdapter mutedAdapter;

    {
        this.mutedAdapter = new CountryPickerAdapter();
        CountryPickerAdapter adapter = this.mutedAdapter;
        adapter.clickable = true;
        adapter.setSelectionEnabled(true);
        // Same behaviour as RecentlyPassedClickListener, written as an anonymous class.
        this.mutedAdapter.clickListener = new ListItemClickListener<ListItem>() {
            @Override
            public void onListItemClicked(ListItem listItem) {
                int defaultIndex = 0;
                // Items of any other type, such as the empty-state text item, become null here and
                // the click is ignored.
                MuteSpeedCamListItem muteListItem = (MuteSpeedCamListItem) (!(listItem instanceof MuteSpeedCamListItem) ? null : listItem);
                if (muteListItem != null) {
                    Context context = SettingsAdvancedSpeedCamMuteFragment.this.getContext();
                    // Without a context the fragment is detached, so the click is dropped before
                    // any preference is touched.
                    if (context != null) {
                        SpeedCam speedCam = muteListItem.getSpeedCam();
                        // The new state is the negation of isMuted, so each tap toggles. The
                        // refresh below then rebuilds both lists from the stored state.
                        ReportTextHelper.setMuted(speedCam, context, !ReportTextHelper.isMuted(muteListItem.getSpeedCam(), context));
                        SettingsAdvancedSpeedCamMuteFragment.this.refreshSpeedCamLists(context);
                    }
                }
            }
        };
    }

    public final CountryPickerAdapter recentlyPassedAdapter;

    {
        this.recentlyPassedAdapter = new CountryPickerAdapter();
        CountryPickerAdapter adapter = this.recentlyPassedAdapter;
        adapter.clickable = true;
        adapter.setSelectionEnabled(true);
        this.recentlyPassedAdapter.clickListener = new RecentlyPassedClickListener();
    }

    /**
     * Click handling for the recently passed list. It is an inner class so it can reach the
     * fragment's context and refreshSpeedCamLists.
     */
    class RecentlyPassedClickListener implements ListItemClickListener<ListItem> {
        public RecentlyPassedClickListener() {
        }

        @Override
        public void onListItemClicked(ListItem listItem) {
            int defaultIndex = 0;
            MuteSpeedCamListItem muteListItem = (MuteSpeedCamListItem) (!(listItem instanceof MuteSpeedCamListItem) ? null : listItem);
            if (muteListItem != null) {
                Context context = SettingsAdvancedSpeedCamMuteFragment.this.getContext();
                if (context != null) {
                    SpeedCam speedCam = muteListItem.getSpeedCam();
                    ReportTextHelper.setMuted(speedCam, context, !ReportTextHelper.isMuted(muteListItem.getSpeedCam(), context));
                    SettingsAdvancedSpeedCamMuteFragment.this.refreshSpeedCamLists(context);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public String getScreenTitle() {
        String string = getString(R.string.speedcam_deactivate);
        return string;
    }

    /**
     * Looks up a view by id once and serves later calls from viewCache. Returns null while the
     * fragment has no root view, and leaves the cache untouched in that case.
     */
    public View getCachedView(int v) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(v);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(v);
            // A null lookup result is stored too, but the null check above treats it as a miss, so
            // ids absent from the layout are searched again on each call.
            this.viewCache.put(v, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Raw map from boxed view id to View; it is created lazily on the first lookup.
     */
    public HashMap viewCache;

    public static final int DEFAULT_INDEX = 0;
}
