/*
 * Shows the user's stopped parking sessions as a paged list grouped by the day each session
 * started. onViewCreated sets up the RecyclerView with a ScrollPageListener and launches
 * LoadFirstPageCoroutine; the listener asks for further pages as the user scrolls. The page
 * results are turned into list rows by access$buildListItems, which merges stopped sessions into
 * sessions, sorts and groups them, and sets endReached when a page is short. It then returns the
 * full row list to show. endReached is shared with ScrollPageListener, which stops requesting
 * pages once the flag is set.
 */
package nl.talririx.controllers.fragments.parking.general;

import a1.ViewFinder;

import alerts.AlertUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import appinfo.AppInfo;

import adapters.DeviceListAdapter;

import base.BaseBindingFragment;

import app.locale.AppLocaleHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import bindings.FragmentParkingHistoryBinding;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.data.parking.Parking4411Result;
import nl.talririx.models.listitems.parking.HeaderDateListItem;
import nl.talririx.models.listitems.parking.ParkingHistoryEntryListItem;
import nl.talririx.models.listitems.progressbar.ProgressBarListItem;
import nl.talririx.services.parking.model.common.Parking4411Session;

import parkinghelpers.LoadFirstPageCoroutine;
import parkinghelpers.StartTimeComparator;

public final class ParkingHistoryFragment extends BaseBindingFragment {

    public static final int initialPage = 0;
    /**
     * Set as soon as a page holds fewer than 100 sessions, and never reset in this class. It stops
     * further page requests and removes the trailing progress row.
     */
    public boolean endReached;
    /**
     * The adapter is created once and lives as long as the fragment, across view recreations;
     * setEnabled(false) is applied to it only here.
     */
    public final DeviceListAdapter listAdapter;
    /**
     * Holds every stopped session loaded so far, unsorted. Each new page adds to it, and the whole
     * row list is rebuilt from it.
     */
    public ArrayList<Parking4411Session> sessions = new ArrayList<>();

    public ParkingHistoryFragment() {
        DeviceListAdapter deviceListAdapter = new DeviceListAdapter();
        deviceListAdapter.setEnabled(false);
        this.listAdapter = deviceListAdapter;
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_parking_history, (ViewGroup) null, false);
        int i = R.id.emptyHistoryTv;
        NightmodeTextView nightmodeTextView = (NightmodeTextView) ViewFinder.findChildViewById(inflate, R.id.emptyHistoryTv);
        if (nightmodeTextView != null) {
            i = R.id.loaderLayout;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.loaderLayout);
            if (linearLayout != null) {
                i = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(inflate, R.id.recyclerView);
                if (recyclerView != null) {
                    return new FragmentParkingHistoryBinding((NightmodeRelativeLayout) inflate, nightmodeTextView, linearLayout, recyclerView);
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.parking_history_common);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.parking_history_common)");
        return string;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentParkingHistoryBinding fragmentParkingHistoryBinding = (FragmentParkingHistoryBinding) getBinding();
        if (!(fragmentParkingHistoryBinding == null || fragmentParkingHistoryBinding.recyclerView == null)) {
            RecyclerView recyclerView = fragmentParkingHistoryBinding.recyclerView;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(this.listAdapter);
            // Turns off the overscroll effect and the item animator. The scroll listener gets the
            // same layout manager the RecyclerView uses.
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setItemAnimator(null);
            recyclerView.addOnScrollListener(new ScrollPageListener(linearLayoutManager, this, recyclerView));
        }
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // The first page load runs in a coroutine started through AlertUtils.launch, built with
        // this fragment and the view's context.
        AlertUtils.launch(new LoadFirstPageCoroutine(this, context, null));
    }

    @Override
    public final void onDestroyView() {
        FragmentParkingHistoryBinding fragmentParkingHistoryBinding = (FragmentParkingHistoryBinding) getBinding();
        if (!(fragmentParkingHistoryBinding == null || fragmentParkingHistoryBinding.recyclerView == null)) {
            // The adapter outlives the view, so it is detached here to drop its link to the
            // destroyed RecyclerView.
            fragmentParkingHistoryBinding.recyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }

    /**
     * Builds the full row list from a new page plus the sessions loaded earlier. The full-page
     * check counts every session in the page, stopped or not. For example, a page of 100 with 20
     * running sessions still leaves endReached false.
     */
    public static final ArrayList access$buildListItems(ParkingHistoryFragment parkingHistoryFragment, Context context, Parking4411Result parking4411Result) {
        // A page that is not full means no more sessions follow.
        if (((List) parking4411Result.getContent()).size() != 100) {
            parkingHistoryFragment.endReached = true;
        }
        ArrayList arrayList = new ArrayList<>();
        for (Object obj : (Iterable) parking4411Result.getContent()) {
            // Only stopped sessions are kept; running ones are left out of both the display and
            // sessions.
            if (((Parking4411Session) obj).isStopped()) {
                arrayList.add(obj);
            }
        }
        // The new stopped sessions come first, then the earlier ones. For example, 30 new plus 100
        // earlier gives 130 entries before sorting.
        ArrayList mutableList = new ArrayList(arrayList);
        mutableList.addAll(parkingHistoryFragment.sessions);
        AppInfo.INSTANCE.getClass();
        Intrinsics.checkNotNullParameter(context, "context");
        // Builds a day key in the app's locale from the weekday, day and month, with no year.
        // Sessions that format to the same key share one group.
        final DateFormat simpleDateFormat = new SimpleDateFormat("EEEE dd MMMM", AppLocaleHelper.getAppLocale(context).toLocale());
        // Sorting happens before grouping, so the LinkedHashMap keeps both the groups and their
        // entries in comparator order.
        Iterable sorted = CollectionsKt.sortedWith(mutableList, new StartTimeComparator());
        // Group the sessions by the day they started.
        final LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object obj2 : sorted) {
            String format = simpleDateFormat.format(((Parking4411Session) obj2).getTimeStart());
            Object obj3 = linkedHashMap.get(format);
            if (obj3 == null) {
                obj3 = new ArrayList();
                linkedHashMap.put(format, obj3);
            }
            ((List) obj3).add(obj2);
        }
        // The merged, unsorted list is stored, not the sorted copy.
        parkingHistoryFragment.sessions = mutableList;
        ArrayList arrayList2 = new ArrayList();
        Iterator it = linkedHashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String date = (String) entry.getKey();
            Intrinsics.checkNotNullExpressionValue(date, "it.key");
            // Each day gets one header followed by that day's entries; false is passed to every
            // header.
            arrayList2.add(new HeaderDateListItem(date, false));
            for (Object obj4 : (Iterable) entry.getValue()) {
                arrayList2.add(new ParkingHistoryEntryListItem((Parking4411Session) obj4));
            }
        }
        // The trailing progress row is added only while more pages may follow.
        if (!parkingHistoryFragment.endReached) {
            arrayList2.add(new ProgressBarListItem());
        }
        return arrayList2;
    }
}
