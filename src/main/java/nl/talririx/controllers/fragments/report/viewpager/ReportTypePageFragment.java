/*
 * Shows one page of a grid of report types, and tapping an entry publishes its ReportType to the
 * shared report view model. pageIndex (0 for the first page, anything else for the second) and
 * whether the screen is tall together choose one of four lazily built type lists, from which road
 * assist is dropped when it is disabled. pageIndex survives recreation through the saved-instance
 * Bundle, and views are looked up through an id cache that is emptied with the view.
 */
package nl.talririx.controllers.fragments.report.viewpager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.main.config.BackgroundSupport;
import app.main.core.data.streams.ReportViewModel;
import app.modules.core.util.ConnectivityUtils;
import adapter.ListItem;
import app.shared.list.listeners.click.ListItemClickListener;
import app.shared.ui.adapters.country.CountryPickerAdapter;
import app.main.ui.fragments.report.provider.ReportViewModelProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import nl.talririx.R;
import nl.talririx.fmcore.models.enums.ReportType;
import nl.talririx.managers.layout.SpanningGridLayoutManager;
import nl.talririx.models.listitems.reporthome.ReportHomeTypeListItem;

import androidx.recyclerview.widget.DividerItemDecoration;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class ReportTypePageFragment extends Fragment implements ListItemClickListener<ListItem> {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Each list is built by its ReportTypesProvider on the first getValue and is then shared by
     * all instances of this fragment.
     */
    public static final Lazy typesForFirstPage$delegate = LazyKt.lazy(ReportTypesProvider.firstPage);
    public static final Lazy typesForFirstPageWide$delegate = LazyKt.lazy(ReportTypesProvider.firstPageWide);
    public static final Lazy typesForSecondPage$delegate = LazyKt.lazy(ReportTypesProvider.secondPage);
    public static final Lazy typesForSecondPageWide$delegate = LazyKt.lazy(ReportTypesProvider.secondPageWide);
    /**
     * Created once per fragment instance with selection turned off and reused when the view is
     * recreated; onViewCreated gives it a fresh item list each time.
     */
    public final CountryPickerAdapter listAdapter;
    public int pageIndex;
    public HashMap viewCache;

    /**
     * The framework recreates fragments through the no-argument constructor, so pageIndex starts
     * at 0 and onCreate then restores the saved value.
     */
    public ReportTypePageFragment() {
        this(0);
    }

    public ReportTypePageFragment(int i) {
        this.pageIndex = i;
        CountryPickerAdapter countryPickerAdapter = new CountryPickerAdapter();
        countryPickerAdapter.selectionEnabled = false;
        this.listAdapter = countryPickerAdapter;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The Bundle is null on first creation; only on recreation does the saved index replace
        // the constructor value.
        if (bundle != null) {
            this.pageIndex = bundle.getInt("pageIndex", 0);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_report_viewpager_page, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026r_page, container, false)");
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps views of the destroyed hierarchy from being returned after the
        // view is recreated.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onListItemClicked(ListItem listItem) {
        Intrinsics.checkNotNullParameter(listItem, "listItem");
        // Items of any other type are ignored. The chosen type is handed to selectedReportType of
        // the view model read from ReportViewModelProvider.reportViewModel, through its c method.
        if (listItem instanceof ReportHomeTypeListItem) {
            ReportViewModelProvider provider = ReportViewModelProvider.INSTANCE;
            ((ReportViewModel) ReportViewModelProvider.reportViewModel.getValue()).selectedReportType.c(((ReportHomeTypeListItem) listItem).getReportType());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        bundle.putInt("pageIndex", this.pageIndex);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The adapter reports item clicks back to onListItemClicked.
        this.listAdapter.clickListener = this;
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.reportViewPagerGridRecyclerView);
        recyclerView.r_2 = true;
        // The layout manager's second argument is 2 on a compact layout, otherwise 4 on a tall
        // screen and 3 on any other. For example, a non-compact 1080x2400 display (ratio about
        // 2.22) gets 4.
        recyclerView.w0(ConnectivityUtils.isCompactLayout(recyclerView.getContext()) ? new SpanningGridLayoutManager(recyclerView.getContext(), 2, 1, false)
                : new SpanningGridLayoutManager(recyclerView.getContext(), isTallScreen() ? 4 : 3, 1, false));
        // Orientations 0 and 1 are DividerItemDecoration's horizontal and vertical orientations,
        // and each gets its own drawable. When a drawable lookup returns null, the decoration is
        // left unchanged.
        DividerItemDecoration horizontalDivider = new DividerItemDecoration(view.getContext(), 0);
        Context context = recyclerView.getContext();
        Drawable drawable = context.getDrawable(R.drawable.divider_concat);
        if (drawable != null) {
            horizontalDivider.a = drawable;
        }
        recyclerView.o(horizontalDivider);
        DividerItemDecoration verticalDivider = new DividerItemDecoration(view.getContext(), 1);
        Drawable drawable2 = recyclerView.getContext().getDrawable(R.drawable.divider);
        if (drawable2 != null) {
            verticalDivider.a = drawable2;
        }
        recyclerView.o(verticalDivider);
        recyclerView.t0(this.listAdapter);
        // Only the first page shows the side decoration; later pages hide it (8 is View.GONE).
        if (this.pageIndex > 0) {
            ImageView imageView = (ImageView) findCachedViewById(R.id.sideDecoration);
            Intrinsics.checkNotNullExpressionValue(imageView, "sideDecoration");
            imageView.setVisibility(8);
        }
        Iterable<ReportType> iterable = null;
        // Any non-zero pageIndex picks the second-page lists. The wide variants hold eight types
        // instead of six.
        if (this.pageIndex != 0) {
            if (isTallScreen()) {
                iterable = (List) typesForSecondPageWide$delegate.getValue();
            } else {
                iterable = (List) typesForSecondPage$delegate.getValue();
            }
        } else if (isTallScreen()) {
            iterable = (List) typesForFirstPageWide$delegate.getValue();
        } else {
            iterable = (List) typesForFirstPage$delegate.getValue();
        }
        // Road assist is only offered where it is enabled
        ArrayList filteredTypes = new ArrayList();
        for (Object item : iterable) {
            boolean keep = true;
            // A type is dropped only when it is ROAD_ASSIST and isRoadAssistEnabled() is false;
            // for example, the six-type second page then shows five items.
            if (!(((ReportType) item) != ReportType.ROAD_ASSIST || BackgroundSupport.isRoadAssistEnabled())) {
                keep = false;
            }
            if (keep) {
                filteredTypes.add(item);
            }
        }
        // One list item is made per kept type, so repeated types, such as the four OTHER entries
        // of the wide second page, each become a separate item.
        ArrayList listItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(filteredTypes, 10));
        Iterator it = filteredTypes.iterator();
        while (it.hasNext()) {
            listItems.add(new ReportHomeTypeListItem((ReportType) it.next()));
        }
        ArrayList items = new ArrayList(listItems);
        this.listAdapter.setItems(items);
        RecyclerView gridRecyclerView = (RecyclerView) findCachedViewById(R.id.reportViewPagerGridRecyclerView);
        Intrinsics.checkNotNullExpressionValue(gridRecyclerView, "reportViewPagerGridRecyclerView");
        RecyclerView.l layoutManager = gridRecyclerView.m;
        if (layoutManager != null) {
            // Called with the index of the last item, so 8 items give 7 and an empty list would
            // give -1.
            layoutManager.M0(items.size() - 1);
        }
    }

    /**
     * True when the longer side of the real display size is at least 2.2 times the shorter side.
     * For example, 1080x2400 gives about 2.22 and is true, while 1080x1920 gives about 1.78 and is
     * false. Without an activity it returns false.
     */
    public final boolean isTallScreen() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        Point point = new Point();
        WindowManager windowManager = activity.getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "windowManager");
        windowManager.getDefaultDisplay().getRealSize(point);
        int x = point.x;
        int y = point.y;
        return (x > y ? (float) x / y : (float) y / x) >= 2.2f;
    }

    /**
     * Returns the cached view for an id, or finds and caches it under the current root view. It
     * returns null when there is no root view, and an id that is not found is looked up again on
     * each call.
     */
    public View findCachedViewById(int i) {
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
        public Companion(DefaultConstructorMarker marker) {}
    }
}
