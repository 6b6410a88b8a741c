/*
 * Asks ParkingHistoryFragment for its next history page whenever the EndlessScrollListener base
 * calls onLoadMore, unless the fragment has set endReached.
 */
package nl.talririx.controllers.fragments.parking.general;

import alerts.AlertUtils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import scrolling.EndlessScrollListener;

import parkinghelpers.LoadPageCoroutine;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollPageListener extends EndlessScrollListener {
    public final ParkingHistoryFragment fragment;
    public final RecyclerView recyclerView;

    @Override
    public final void onLoadMore(int page) {
        // Once endReached is set, this method does nothing, so scrolling past the last page sends
        // no more requests.
        if (!this.fragment.endReached) {
            Context context = this.recyclerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // Asks for the next page. For example, page = 0 requests page 1, following initialPage
            // 0.
            AlertUtils.launch(new LoadPageCoroutine(this.fragment, context, page + 1, null));
        }
    }

    public ScrollPageListener(LinearLayoutManager linearLayoutManager, ParkingHistoryFragment parkingHistoryFragment, RecyclerView recyclerView) {
        // The base receives the same LinearLayoutManager that the RecyclerView was given in
        // ParkingHistoryFragment.
        super(linearLayoutManager);
        this.fragment = parkingHistoryFragment;
        this.recyclerView = recyclerView;
    }
}
