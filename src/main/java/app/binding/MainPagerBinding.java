package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Pager layout that combines direct views with three nested bindings for its header, footer and
 * summary sections.
 */
public final class MainPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View dividerView;

    /**
     * Nested bindings are held whole. Their own views are reached through them, not as fields of
     * this class.
     */
    @NonNull
    public final ComposeViewsBinding headerSection;

    @NonNull
    public final EditTextFormBinding2 footerSection;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final SearchBarBinding summarySection;

    @NonNull
    public final LinearLayout linearContainer;

    /**
     * Nine references in a fixed order. The nested bindings are passed in complete, so they must
     * exist before this one is built.
     */
    public MainPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
            @NonNull RecyclerView recyclerView, @NonNull View dividerView,
            @NonNull ComposeViewsBinding headerSection,
            @NonNull EditTextFormBinding2 footerSection,
            @NonNull NestedScrollView scrollContainer,
            @NonNull SearchBarBinding summarySection,
            @NonNull LinearLayout linearContainer) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.recyclerView = recyclerView;
        this.dividerView = dividerView;
        this.headerSection = headerSection;
        this.footerSection = footerSection;
        this.scrollContainer = scrollContainer;
        this.summarySection = summarySection;
        this.linearContainer = linearContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout root typed as View. Use rootView directly when
        // layout-specific calls are needed.
        return rootView;
    }
}
