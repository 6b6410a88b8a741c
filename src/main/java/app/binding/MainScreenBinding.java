package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.NonSwipeableViewPager;

/**
 * Top-level screen binding: the root, a view pager, many Compose hosts, two coordinators, three
 * dividers and four nested section bindings.
 */
public final class MainScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComposeView headerCompose;

    @NonNull
    public final MainPagerBinding pagerSection;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * The constructor accepts null here, so check before use. The same holds for optionalCompose,
     * optionalFooterCompose and optionalSideCompose.
     */
    @Nullable
    public final View optionalDivider;

    @NonNull
    public final ComposeView firstCompose;

    @NonNull
    public final ComposeView secondCompose;

    @NonNull
    public final ComposeView thirdCompose;

    @Nullable
    public final ComposeView optionalCompose;

    @NonNull
    public final ComposeView fourthCompose;

    @NonNull
    public final CoordinatorLayout secondCoordinator;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final RecyclerListBinding bottomSection;

    @NonNull
    public final LinearRowsBinding navSection;

    @Nullable
    public final ComposeView optionalFooterCompose;

    @NonNull
    public final ComposeView footerCompose;

    @NonNull
    public final BindingHolder footerSection;

    @NonNull
    public final View topDivider;

    @NonNull
    public final ComposeView sideCompose;

    @Nullable
    public final ComposeView optionalSideCompose;

    @NonNull
    public final ComposeView lastCompose;

    @NonNull
    public final ComposeView endCompose;

    @NonNull
    public final NonSwipeableViewPager viewPager;

    public MainScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull ComposeView headerCompose, @NonNull MainPagerBinding pagerSection,
            @NonNull CoordinatorLayout coordinatorLayout, @Nullable View optionalDivider,
            @NonNull ComposeView firstCompose, @NonNull ComposeView secondCompose,
            @NonNull ComposeView thirdCompose, @Nullable ComposeView optionalCompose,
            @NonNull ComposeView fourthCompose, @NonNull CoordinatorLayout secondCoordinator,
            @NonNull View bottomDivider, @NonNull RecyclerListBinding bottomSection,
            @NonNull LinearRowsBinding navSection, @Nullable ComposeView optionalFooterCompose,
            @NonNull ComposeView footerCompose, @NonNull BindingHolder footerSection,
            @NonNull View topDivider, @NonNull ComposeView sideCompose,
            @Nullable ComposeView optionalSideCompose, @NonNull ComposeView lastCompose,
            @NonNull ComposeView endCompose, @NonNull NonSwipeableViewPager viewPager) {
        this.rootView = rootView;
        this.headerCompose = headerCompose;
        this.pagerSection = pagerSection;
        this.coordinatorLayout = coordinatorLayout;
        this.optionalDivider = optionalDivider;
        this.firstCompose = firstCompose;
        this.secondCompose = secondCompose;
        this.thirdCompose = thirdCompose;
        this.optionalCompose = optionalCompose;
        this.fourthCompose = fourthCompose;
        this.secondCoordinator = secondCoordinator;
        this.bottomDivider = bottomDivider;
        this.bottomSection = bottomSection;
        this.navSection = navSection;
        this.optionalFooterCompose = optionalFooterCompose;
        this.footerCompose = footerCompose;
        this.footerSection = footerSection;
        this.topDivider = topDivider;
        this.sideCompose = sideCompose;
        this.optionalSideCompose = optionalSideCompose;
        this.lastCompose = lastCompose;
        this.endCompose = endCompose;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the ConstraintLayout root, not the pager or either coordinator.
        return rootView;
    }
}
