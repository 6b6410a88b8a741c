/*
 * Shows two lists of speed cameras, those the user has muted and those recently passed, plus two
 * category rows, and lets a tap on any camera toggle its muted state. onViewCreated gets the
 * MapController, attaches both RecyclerViews to their adapters, syncs the category rows and then
 * calls refreshLists. refreshLists reads the muted ids from AppPreferences, loads the matching
 * records from the database under the controller's lock, and fills the recent list from the shared
 * RoadWarningState map. Both adapters' click listeners flip the mute flag through ReportTextHelper
 * and call refreshLists again, which needs speedCamDao and so only works once onViewCreated has
 * run.
 */
package nl.talririx.controllers.fragments.settings.general.warning.signaling;

import util.DimensionUtils;

import a1.ViewFinder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alerts.AlertUtils;
import a6.IntentHandler;

import af.ElbeNiaActionListener;

import adapter.ListItem;

import adapters.DeviceListAdapter;

import app.location.cache.RoadWarningState;

import es.ItemClickListener;

import gf.ListWrapper;

import base.BaseBindingFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jj.SettingsAdvancedSpeedcamMuteBinding;

import lr.ComponentHolder;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.reports.ReportList;
import nl.talririx.fmcore.data.model.reports.SpeedCam;
import nl.talririx.fmcore.data.model.reports.SpeedCamType;
import nl.talririx.models.listitems.simple.SimpleTextListItem;
import nl.talririx.models.listitems.speedcam.MuteSpeedCamListItem;
import nl.talririx.views.settings.SettingsNormalLayout;

import nn.MapController;

import app.preferences2.AppPreferences;

import androidx.viewbinding.ViewBinding;

import t6.ImageClickListener;

import tj.ReportTextHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsAdvancedSpeedCamMuteFragment extends BaseBindingFragment {
    /**
     * Adapter for the muted list; refreshLists fills it with one MuteSpeedCamListItem per muted
     * camera, or with a single placeholder text row when there are none.
     */
    public final DeviceListAdapter mutedAdapter = new DeviceListAdapter();

    /**
     * Adapter for the recently passed list; it follows the same fill rule as mutedAdapter, with
     * its own placeholder text.
     */
    public final DeviceListAdapter recentAdapter = new DeviceListAdapter();

    /**
     * Reused across refreshes: it is cleared and refilled each time, then handed to recentAdapter.
     */
    public ArrayList<MuteSpeedCamListItem> recentItems = new ArrayList<>();

    /**
     * Assigned in onViewCreated from MapController.holder; refreshLists throws if it runs before
     * that.
     */
    public MapController speedCamDao;

    /**
     * Cameras from the last muted-ids query; an empty ReportList when nothing matched, no database
     * was returned or the query failed.
     */
    public ReportList mutedSpeedCams;

    @Override
    public final String getPageTitle() {
        String str = getString(R.string.speedcam_deactivate);
        Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.speedcam_deactivate)");
        return str;
    }

    public SettingsAdvancedSpeedCamMuteFragment() {

        // Stable ids are enabled here in the constructor because RecyclerView refuses
        // setHasStableIds once the adapter has registered observers, which happens when
        // onViewCreated attaches it.
        this.mutedAdapter.clickable = true;
        this.mutedAdapter.setHasStableIds(true);
        this.mutedAdapter.itemClickListener = new ItemClickListener<ListItem>() {

            @Override
            public final void onItemClick(ListItem listItem) {
                Intrinsics.checkNotNullParameter(listItem, "listItem");
                SettingsAdvancedSpeedCamMuteFragment fragment = SettingsAdvancedSpeedCamMuteFragment.this;
                fragment.getClass();
                // Only camera rows react; the placeholder SimpleTextListItem row is ignored.
                if (listItem instanceof MuteSpeedCamListItem) {
                    MuteSpeedCamListItem muteSpeedCamListItem = (MuteSpeedCamListItem) listItem;
                    Context context = fragment.getContext();
                    // getContext() is null once the fragment is detached, and the tap is then
                    // dropped without changing anything.
                    if (context != null) {
                        // Writes the negation of the current state, so a muted camera becomes
                        // unmuted and an unmuted one becomes muted.
                        ReportTextHelper.setMuted(muteSpeedCamListItem.getSpeedCam(), context, !ReportTextHelper.isMuted(muteSpeedCamListItem.getSpeedCam(), context));
                        // Rebuilds both lists so that the tapped camera's new state shows.
                        fragment.refreshLists(context);
                    }
                }
            }
        };

        this.recentAdapter.clickable = true;
        this.recentAdapter.setHasStableIds(true);
        // Same toggle as the muted list, so a camera can be muted straight from the recently
        // passed list.
        this.recentAdapter.itemClickListener = new ItemClickListener<ListItem>() {

            @Override
            public final void onItemClick(ListItem listItem) {
                Intrinsics.checkNotNullParameter(listItem, "listItem");
                SettingsAdvancedSpeedCamMuteFragment fragment = SettingsAdvancedSpeedCamMuteFragment.this;
                fragment.getClass();
                if (listItem instanceof MuteSpeedCamListItem) {
                    MuteSpeedCamListItem muteSpeedCamListItem = (MuteSpeedCamListItem) listItem;
                    Context context = fragment.getContext();
                    if (context != null) {
                        ReportTextHelper.setMuted(muteSpeedCamListItem.getSpeedCam(), context, !ReportTextHelper.isMuted(muteSpeedCamListItem.getSpeedCam(), context));
                        fragment.refreshLists(context);
                    }
                }
            }
        };
    }

    /**
     * Reloads both lists. Muted cameras come from the database, looked up by the id set stored in
     * AppPreferences; recent cameras come from RoadWarningState. Each list falls back to a single
     * SimpleTextListItem message when it has nothing to show.
     */
    public final void refreshLists(Context context) {
        MapController mapController = this.speedCamDao;
        Cursor cursor = null;
        // Kotlin-style lateinit check: speedCamDao is only assigned in onViewCreated.
        if (mapController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("speedCamDao");
            throw null;
        }
        List mutedIds = IntentHandler.toArrayList(AppPreferences.getStringSet(context, AppPreferences.mutedSpeedCamIds));
        // Default result if no database is returned or the query throws, so that the muted list
        // then shows its empty message.
        ReportList reportList = new ReportList();
        // Builds the "(id1,id2,...)" list used in the query below
        StringBuilder idList = new StringBuilder("(");
        Iterator it = mutedIds.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // Ids are appended as stored, without quotes; for example the set {"12","40"} gives
            // "(12,40)" and an empty set gives "()".
            idList.append(str);
            if (it.hasNext()) {
                idList.append(",");
            }
        }
        idList.append(")");
        // Holding the controller's lock serializes this query with any other code that
        // synchronizes on the same lock object.
        synchronized (mapController.lock) {
            SQLiteDatabase sQLiteDatabase = null;
            try {
                sQLiteDatabase = mapController.dbHelper.getWritableDatabase();
                if (sQLiteDatabase != null) {
                    cursor = sQLiteDatabase.rawQuery("select id, latitude, longitude, geohash, type_id, street, city, bearing1, bearing2, country_code, trace from records where id in " + idList, null);
                    reportList = MapController.readSpeedCams(cursor);
                }
            } catch (SQLiteException e) {
                DimensionUtils.logError("Exception while getting speedcams by ids: " + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (sQLiteDatabase != null) {
                    sQLiteDatabase.close();
                }
            }
        }
        this.mutedSpeedCams = reportList;
        this.recentItems.clear();
        // One item per entry of the shared RoadWarningState map, in that map's iteration order;
        // with no entries a single "none passed" text row is shown instead.
        if (!RoadWarningState.INSTANCE.getSpeedCamsById().isEmpty()) {
            for (Map.Entry<Long, SpeedCam> speedCam : RoadWarningState.INSTANCE.getSpeedCamsById().entrySet()) {
                this.recentItems.add(new MuteSpeedCamListItem(context, speedCam.getValue()));
            }
            this.recentAdapter.setItems(this.recentItems);
        } else {
            String string = getString(R.string.screen_settings_speedcam_none_passed);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.scree\u2026ngs_speedcam_none_passed)");
            this.recentAdapter.setItems(new ArrayList(IntentHandler.listOf(new SimpleTextListItem(string, false, android.R.color.white, R.color.nightmodeBlack, 2, null))));
        }
        ReportList reportList2 = this.mutedSpeedCams;
        if (reportList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mutedSpeedCams");
            throw null;
        } else if (AlertUtils.isNotEmpty(reportList2)) {
            ArrayList list = new ArrayList();
            ReportList reportList3 = this.mutedSpeedCams;
            if (reportList3 != null) {
                for (SpeedCam listItem : (Iterable<SpeedCam>) reportList3) {
                    list.add(new MuteSpeedCamListItem(context, listItem));
                }
                this.mutedAdapter.setItems(list);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mutedSpeedCams");
            throw null;
        } else {
            String string2 = getString(R.string.screen_settings_speedcam_none_muted_text);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.scree\u2026speedcam_none_muted_text)");
            this.mutedAdapter.setItems(new ArrayList(IntentHandler.listOf(new SimpleTextListItem(string2, false, android.R.color.white, R.color.nightmodeBlack, 2, null))));
        }
    }

    /**
     * Wiring runs in a fixed order: the controller comes first because refreshLists at the end
     * needs speedCamDao, then both RecyclerViews, the two category rows, and finally the first
     * fill of both lists. If getBinding returns null, nothing is wired and no lists are loaded.
     */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ComponentHolder companion = MapController.holder;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        this.speedCamDao = (MapController) companion.getInstance(context);
        new ListWrapper(new ArrayList());
        SettingsAdvancedSpeedcamMuteBinding settingsAdvancedSpeedcamMuteBinding = (SettingsAdvancedSpeedcamMuteBinding) getBinding();
        if (settingsAdvancedSpeedcamMuteBinding != null) {
            RecyclerView recyclerView = settingsAdvancedSpeedcamMuteBinding.speedcamRecyclerViewMuted;
            recyclerView.getContext();
            LinearLayoutManager layoutManager = new LinearLayoutManager(1);
            layoutManager.t0();
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(this.mutedAdapter);
            // 2 is View.OVER_SCROLL_NEVER, which turns off the overscroll effect for this list.
            recyclerView.setOverScrollMode(2);
            recyclerView.s = false;
            RecyclerView recyclerView2 = settingsAdvancedSpeedcamMuteBinding.speedcamRecyclerRecentlyPassed;
            recyclerView2.getContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
            linearLayoutManager.t0();
            recyclerView2.setLayoutManager(linearLayoutManager);
            recyclerView2.setAdapter(this.recentAdapter);
            recyclerView2.setOverScrollMode(2);
            recyclerView2.s = false;
            SettingsNormalLayout settingsNormalLayout = settingsAdvancedSpeedcamMuteBinding.speedcamMuteTraffic;
            SpeedCamType.Companion companion2 = SpeedCamType.Companion;
            Context context2 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "view.context");
            boolean trafficMuted = companion2.isMutedCategory(context2, 0);
            // The row is updated and refreshed only when the stored muted state differs from what
            // it shows, so a row that already matches is not redrawn.
            if (settingsNormalLayout.notificationsOff != trafficMuted) {
                settingsNormalLayout.notificationsOff = trafficMuted;
                settingsNormalLayout.refreshState();
            }
            settingsNormalLayout.setOnClickListener(new ImageClickListener(23, settingsNormalLayout, view));
            SettingsNormalLayout settingsNormalLayout2 = settingsAdvancedSpeedcamMuteBinding.speedcamMuteTrucks;
            Context context3 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "view.context");
            boolean trucksMuted = companion2.isMutedCategory(context3, 1);
            if (settingsNormalLayout2.notificationsOff != trucksMuted) {
                settingsNormalLayout2.notificationsOff = trucksMuted;
                settingsNormalLayout2.refreshState();
            }
            settingsNormalLayout2.setOnClickListener(new ElbeNiaActionListener(23, settingsNormalLayout2, view));
            Context context4 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "view.context");
            // First fill of both lists; after this, only item taps call refreshLists.
            refreshLists(context4);
        }
    }

    /**
     * Inflates the layout without a parent and checks that each required child exists, building
     * the binding from the root NestedScrollView, both category rows and both RecyclerViews. i
     * always holds the id being looked up, so the exception names the first missing view; for
     * example, if speedcamMuteTrucks is absent, i equals R.id.speedcamMuteTrucks when the throw is
     * reached.
     */
    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_settings_advanced_speedcam_mute, null, false);
        int i = R.id.speedCamTopText;
        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.speedCamTopText);
        if (textView != null) {
            i = R.id.speedcamMuteTraffic;
            SettingsNormalLayout settingsNormalLayout = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.speedcamMuteTraffic);
            if (settingsNormalLayout != null) {
                i = R.id.speedcamMuteTrucks;
                SettingsNormalLayout settingsNormalLayout2 = (SettingsNormalLayout) ViewFinder.findChildViewById(inflate, R.id.speedcamMuteTrucks);
                if (settingsNormalLayout2 != null) {
                    i = R.id.speedcamRecyclerRecentlyPassed;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.speedcamRecyclerRecentlyPassed);
                    if (recyclerView != null) {
                        i = R.id.speedcamRecyclerViewMuted;
                        RecyclerView recyclerView2 = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.speedcamRecyclerViewMuted);
                        if (recyclerView2 != null) {
                            return new SettingsAdvancedSpeedcamMuteBinding((NestedScrollView) inflate, settingsNormalLayout, settingsNormalLayout2, recyclerView, recyclerView2);
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
