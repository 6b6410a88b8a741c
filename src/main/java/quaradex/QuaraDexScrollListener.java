/*
 * Paging scroll listener bound to a QuaraDexFragment and its LinearLayoutManager. It is set up
 * with a prefetch threshold of 5 and starts with loadingInProgress true.
 */
package quaradex;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.recycler.PagingScrollListener;

public final class QuaraDexScrollListener extends PagingScrollListener {
    public final QuaraDexFragment fragment;

    public QuaraDexScrollListener(LinearLayoutManager layoutManager, QuaraDexFragment fragment) {
        super();
        this.fragment = fragment;
        this.prefetchThreshold = 5;
        this.loadingInProgress = true;
        this.layoutManager = layoutManager;
    }
}
