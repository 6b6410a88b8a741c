/*
 * Holds the views of a searchable list under a NightmodeConstraintLayout root: a SearchLayout, a
 * ModalRecyclerView, a ProgressBar, a TextView named emptyText, an overlay View and an icon. The
 * constructor stores all seven references and getRoot returns the root. Choosing which of the
 * list, progress bar and text is visible is left to callers.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.ModalRecyclerView;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.views.SearchLayout;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final NightmodeImageView iconImage;

    @NonNull
    public final ModalRecyclerView listView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final NightmodeConstraintLayout rootView;

    @NonNull
    public final SearchLayout searchBar;

    @NonNull
    public final View overlay;

    /**
     * overlay is typed as plain View, so any view passed there compiles. The order is root, icon,
     * progress bar, list, empty text, overlay, search bar.
     */
    public SearchListBinding(@NonNull NightmodeConstraintLayout rootView,
            @NonNull NightmodeImageView iconImage, @NonNull ProgressBar progressBar,
            @NonNull ModalRecyclerView listView, @NonNull TextView emptyText,
            @NonNull View overlay, @NonNull SearchLayout searchBar) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.listView = listView;
        this.emptyText = emptyText;
        this.overlay = overlay;
        this.searchBar = searchBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
