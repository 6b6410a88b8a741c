/*
 * Fetches the next page of recent parking sessions when the history list scrolls near its end.
 * EndlessScrollListener calls onLoadMore, and each request passes its result to a
 * RecentSessionsPageCallback bound to the history fragment. Requests stop once the fragment's
 * lastPageReached flag is true.
 */
package nl.talririx.controllers.fragments.parking.general;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.ui.fragments.parking.history.RecentSessionsPageCallback;
import app.shared.widgets.recycler.scroll.EndlessScrollListener;

import nl.talririx.services.parking.Parking4411Api;

public final class PagingScrollListener extends EndlessScrollListener {
    public final ParkingHistoryFragment fragment;
    public final RecyclerView recyclerView;

    public PagingScrollListener(RecyclerView recyclerView2, LinearLayoutManager linearLayoutManager, LinearLayoutManager linearLayoutManager2, ParkingHistoryFragment parkingHistoryFragment, View view) {
        // The superclass tracks scroll position through this second layout manager.
        super(linearLayoutManager2);
        this.recyclerView = recyclerView2;
        this.fragment = parkingHistoryFragment;
    }

    @Override
    public void onLoadMore(int i, int i2, RecyclerView recyclerView2) {
        ParkingHistoryFragment parkingHistoryFragment = this.fragment;
        // The flag lives on the fragment, so every listener tied to it shares the same stop
        // condition.
        if (!parkingHistoryFragment.lastPageReached) {
            Context context = this.recyclerView.getContext();
            Parking4411Api parking4411Api = Parking4411Api.INSTANCE;
            // The request asks for the page after i, so with i = 1 it loads page 2; the list's
            // context serves both the request and its callback.
            parking4411Api.getAllRecentSessions(context, i + 1, new RecentSessionsPageCallback(parkingHistoryFragment, context));
        }
    }
}
