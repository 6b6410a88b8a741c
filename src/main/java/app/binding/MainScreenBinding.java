/*
 * Binds the main_screen layout, a constraint layout holding many ComposeViews, two coordinator
 * layouts, dividers, a NonSwipeableViewPager and four nested section bindings. inflate produces
 * the root and hands it to bind. bind looks up each id in a fixed order, binds nested sections as
 * it reaches them, and builds the binding only if all eighteen required children exist. Four
 * children are optional and may come back null. Two extra fields repeat the root and the pager
 * section under other names.
 */
package app.binding;

import nl.talririx.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.NonSwipeableViewPager;

public final class MainScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComposeView headerCompose;

    /**
     * A full MainPagerBinding for the pager section, with its own required children checked by its
     * own bind.
     */
    @NonNull
    public final MainPagerBinding pagerSection;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Nullable because bind stores the lookup result without a null check; the same holds for the
     * other three optional ComposeViews.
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

    /**
     * A nested binding built from the bottomSection child by RecyclerListBinding.bind.
     */
    @NonNull
    public final RecyclerListBinding bottomSection;

    @NonNull
    public final LinearRowsBinding navSection;

    @Nullable
    public final ComposeView optionalFooterCompose;

    @NonNull
    public final ComposeView footerCompose;

    /**
     * A nested binding built from the footerSection child by BindingHolder.bind.
     */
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

    /**
     * The view pager is looked up last, so it is checked only after every earlier view and nested
     * section has passed.
     */
    @NonNull
    public final NonSwipeableViewPager viewPager;

    /** The root, under the name the sheet layout code reads. */
    @NonNull
    public final ConstraintLayout rootLayout;

    /** The main sheet's section, under the name the back handling reads. */
    @NonNull
    public final MainPagerBinding routeSection;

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
        // rootLayout and rootView are the same object, and routeSection is the same
        // MainPagerBinding as pagerSection; neither alias is built separately.
        this.rootLayout = rootView;
        this.routeSection = pagerSection;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  /**
   * Inflates with no parent and leaves the view unattached.
   */
  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the screen's own ConstraintLayout; attaching
    // then happens by hand with addView.
    View root = inflater.inflate(R.layout.main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Tracks the id being checked so that the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.headerCompose;
      ComposeView headerCompose = ViewBindings.findChildViewById(rootView, id);
      if (headerCompose == null) {
        break missingId;
      }
      id = R.id.pagerSection;
      View pagerSectionView = ViewBindings.findChildViewById(rootView, id);
      if (pagerSectionView == null) {
        break missingId;
      }
      // MainPagerBinding.bind runs here and may throw its own NullPointerException. If both its
      // recyclerView and this screen's viewPager are missing, the message names recyclerView,
      // because the pager is checked first.
      MainPagerBinding pagerSection = MainPagerBinding.bind(pagerSectionView);
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }
      // Optional lookup: there is no break, and id is overwritten on the next line, so a missing
      // optionalDivider is stored as null and never named in an error.
      id = R.id.optionalDivider;
      View optionalDivider = ViewBindings.findChildViewById(rootView, id);
      id = R.id.firstCompose;
      ComposeView firstCompose = ViewBindings.findChildViewById(rootView, id);
      if (firstCompose == null) {
        break missingId;
      }
      id = R.id.secondCompose;
      ComposeView secondCompose = ViewBindings.findChildViewById(rootView, id);
      if (secondCompose == null) {
        break missingId;
      }
      id = R.id.thirdCompose;
      ComposeView thirdCompose = ViewBindings.findChildViewById(rootView, id);
      if (thirdCompose == null) {
        break missingId;
      }
      // Optional like optionalDivider: a null result is kept and the loop of checks moves on.
      id = R.id.optionalCompose;
      ComposeView optionalCompose = ViewBindings.findChildViewById(rootView, id);
      id = R.id.fourthCompose;
      ComposeView fourthCompose = ViewBindings.findChildViewById(rootView, id);
      if (fourthCompose == null) {
        break missingId;
      }
      id = R.id.secondCoordinator;
      CoordinatorLayout secondCoordinator = ViewBindings.findChildViewById(rootView, id);
      if (secondCoordinator == null) {
        break missingId;
      }
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }
      id = R.id.bottomSection;
      View bottomSectionView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSectionView == null) {
        break missingId;
      }
      // A failure inside the bottom section throws from RecyclerListBinding.bind before navSection
      // is looked up.
      RecyclerListBinding bottomSection = RecyclerListBinding.bind(bottomSectionView);
      id = R.id.navSection;
      View navSectionView = ViewBindings.findChildViewById(rootView, id);
      if (navSectionView == null) {
        break missingId;
      }
      // LinearRowsBinding.bind runs before the optional footer compose and later ids are checked.
      LinearRowsBinding navSection = LinearRowsBinding.bind(navSectionView);
      // Optional; no break on null.
      id = R.id.optionalFooterCompose;
      ComposeView optionalFooterCompose = ViewBindings.findChildViewById(rootView, id);
      id = R.id.footerCompose;
      ComposeView footerCompose = ViewBindings.findChildViewById(rootView, id);
      if (footerCompose == null) {
        break missingId;
      }
      id = R.id.footerSection;
      View footerSectionView = ViewBindings.findChildViewById(rootView, id);
      if (footerSectionView == null) {
        break missingId;
      }
      // BindingHolder.bind is the fourth and last nested section bound here.
      BindingHolder footerSection = BindingHolder.bind(footerSectionView);
      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }
      id = R.id.sideCompose;
      ComposeView sideCompose = ViewBindings.findChildViewById(rootView, id);
      if (sideCompose == null) {
        break missingId;
      }
      // The last optional lookup, which also keeps a null result without breaking.
      id = R.id.optionalSideCompose;
      ComposeView optionalSideCompose = ViewBindings.findChildViewById(rootView, id);
      id = R.id.lastCompose;
      ComposeView lastCompose = ViewBindings.findChildViewById(rootView, id);
      if (lastCompose == null) {
        break missingId;
      }
      id = R.id.endCompose;
      ComposeView endCompose = ViewBindings.findChildViewById(rootView, id);
      if (endCompose == null) {
        break missingId;
      }
      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Passes all twenty-three values in constructor order; the cast means the layout root must
      // be a ConstraintLayout.
      return new MainScreenBinding((ConstraintLayout) rootView, headerCompose, pagerSection, coordinatorLayout, optionalDivider, firstCompose, secondCompose, thirdCompose, optionalCompose, fourthCompose, secondCoordinator, bottomDivider, bottomSection, navSection, optionalFooterCompose, footerCompose, footerSection, topDivider, sideCompose, optionalSideCompose, lastCompose, endCompose, viewPager);
    }
    // Reached only by a break, so id is the first required id that came back null, turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
