/*
 * Groups three nested bindings (a CalendarBinding, a SimpleButtonBinding and a
 * CalendarComposeBinding) with a SearchLayout under a NightmodeConstraintLayout root. Each of the
 * four is stored under two names that refer to the same object. The views of the included layouts
 * are reached through the nested bindings' own fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.SearchLayout;

public final class SearchLayoutBinding implements ViewBinding {
    @NonNull
    public final NightmodeConstraintLayout rootView;

    @NonNull
    public final SimpleButtonBinding contentBinding;

    @NonNull
    public final SearchLayout searchLayout;

    /** The included views under their layout ids (emptyListView, errorView, listView, txtSearch), as the list fragment reads them. */
    @NonNull
    public final CalendarBinding emptyListView;

    @NonNull
    public final SimpleButtonBinding errorView;

    @NonNull
    public final CalendarComposeBinding listView;

    @NonNull
    public final SearchLayout txtSearch;

    @NonNull
    public final CalendarBinding headerBinding;

    @NonNull
    public final CalendarComposeBinding footerBinding;

    /**
     * headerBinding is also stored as emptyListView, contentBinding as errorView, footerBinding as
     * listView and searchLayout as txtSearch, so the two names in each pair can be used
     * interchangeably.
     */
    public SearchLayoutBinding(@NonNull NightmodeConstraintLayout rootView, @NonNull CalendarBinding headerBinding, @NonNull SimpleButtonBinding contentBinding, @NonNull CalendarComposeBinding footerBinding, @NonNull SearchLayout searchLayout) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.contentBinding = contentBinding;
        this.footerBinding = footerBinding;
        this.searchLayout = searchLayout;
        this.emptyListView = headerBinding;
        this.errorView = contentBinding;
        this.listView = footerBinding;
        this.txtSearch = searchLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
