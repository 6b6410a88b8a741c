package scrolling;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a list is scrolled to within {@link #VISIBLE_THRESHOLD} rows of its
 * end. Pages are counted from 1 (the first one the list loads itself); a page is asked for once,
 * and the next only after the list has grown.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public static final int VISIBLE_THRESHOLD = 5;

    public final LinearLayoutManager layoutManager;
    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = true;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** Asked for the page after {@code page}, the last one loaded (0 before any). */
    public abstract void onLoadMore(int page);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total = layoutManager.getItemCount();
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= total) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage);
        }
    }
}
