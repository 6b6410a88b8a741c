/*
 * Binds the main_drawer_content layout, a ConstraintLayout holding the main screen's toolbar, app
 * bar, animation area, bottom tab bar, view pager and several message views. Four children are
 * included layouts: bind finds each one's root by id and passes it to that layout's own bind. A
 * failure inside an included layout therefore surfaces from the nested bind. The constructor,
 * which only bind calls, also stores the root as contentLayout and keeps the toolbar and tab bar
 * bindings under second names that MainDrawerBinding reads.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import nl.talririx.R;
import nl.talririx.fmcore.views.snackbars.CustomTitleSnackBar;
import nl.talririx.views.DashboardSignalView;
import nl.talririx.views.TopNotificationTextView;
import nl.talririx.views.alerts.v2.map.MapAlertView;
import nl.talririx.views.error.DropDownErrorView;
import nl.talririx.views.snackbars.SimpleSnackbar;

/**
 * View binding for the main_drawer_content layout.
 */
public final class MainDrawerContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Alias of actionBar, set in the constructor. MainDrawerBinding copies it into the panel's
   * toolbarInclude.
   */
  @NonNull
  public final MainDrawerToolbarBinding toolbar;

  /**
   * Alias of bottomNav, set in the constructor. MainDrawerBinding copies it into the panel's
   * tabBar.
   */
  @NonNull
  public final MainTabBarBinding tabBar;

  @NonNull
  public final MainDrawerToolbarBinding actionBar;

  @NonNull
  public final MainAnimationBinding animationContainer;

  @NonNull
  public final MainAppBarBinding appBar;

  @NonNull
  public final MainTabBarBinding bottomNav;

  /**
   * A different view from snackBar: it has another class and its own id.
   */
  @NonNull
  public final SimpleSnackbar customSnackBar;

  @NonNull
  public final DropDownErrorView messageView;

  @NonNull
  public final DashboardSignalView dashboardSignalView;

  @NonNull
  public final MapAlertView mapAlertView;

  @NonNull
  public final CustomTitleSnackBar snackBar;

  @NonNull
  public final TopNotificationTextView topNotificationTextView;

  @NonNull
  public final ViewPager2 viewPager;

  private MainDrawerContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull MainDrawerToolbarBinding actionBar,
      @NonNull MainAnimationBinding animationContainer, @NonNull MainAppBarBinding appBar,
      @NonNull MainTabBarBinding bottomNav, @NonNull SimpleSnackbar customSnackBar,
      @NonNull DropDownErrorView messageView, @NonNull DashboardSignalView dashboardSignalView,
      @NonNull MapAlertView mapAlertView, @NonNull CustomTitleSnackBar snackBar,
      @NonNull TopNotificationTextView topNotificationTextView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.actionBar = actionBar;
    this.animationContainer = animationContainer;
    this.appBar = appBar;
    this.bottomNav = bottomNav;
    this.customSnackBar = customSnackBar;
    this.messageView = messageView;
    this.dashboardSignalView = dashboardSignalView;
    this.mapAlertView = mapAlertView;
    this.snackBar = snackBar;
    this.topNotificationTextView = topNotificationTextView;
    this.viewPager = viewPager;
    // The aliases are assigned from the parameters, not looked up again. Each alias and its
    // original are the same instance.
    this.toolbar = actionBar;
    this.tabBar = bottomNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDrawerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_drawer_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several are missing. The four included
    // layouts come first (actionBar, animationContainer, appBar, bottomNav), then the plain views
    // in the order below.
    missingId: {
      id = R.id.actionBar;
      View actionBarView = ViewBindings.findChildViewById(rootView, id);
      if (actionBarView == null) {
        break missingId;
      }
      // The null check above only proves that the include's root exists. Anything inside it is
      // left to MainDrawerToolbarBinding.bind.
      MainDrawerToolbarBinding actionBar = MainDrawerToolbarBinding.bind(actionBarView);

      id = R.id.animationContainer;
      View animationContainerView = ViewBindings.findChildViewById(rootView, id);
      if (animationContainerView == null) {
        break missingId;
      }
      // MainAnimationBinding.bind casts this view to FrameLayout and requires an animationImage
      // child below it. The layout must satisfy both.
      MainAnimationBinding animationContainer = MainAnimationBinding.bind(animationContainerView);

      id = R.id.appBar;
      View appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }
      // MainAppBarBinding.bind likewise needs an AppBarLayout here, with a toolbar view inside it.
      MainAppBarBinding appBar = MainAppBarBinding.bind(appBarView);

      id = R.id.bottomNav;
      View bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }
      MainTabBarBinding bottomNav = MainTabBarBinding.bind(bottomNavView);

      id = R.id.customSnackBar;
      SimpleSnackbar customSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (customSnackBar == null) {
        break missingId;
      }

      id = R.id.messageView;
      DropDownErrorView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.dashboardSignalView;
      DashboardSignalView dashboardSignalView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSignalView == null) {
        break missingId;
      }

      id = R.id.mapAlertView;
      MapAlertView mapAlertView = ViewBindings.findChildViewById(rootView, id);
      if (mapAlertView == null) {
        break missingId;
      }

      id = R.id.snackBar;
      CustomTitleSnackBar snackBar = ViewBindings.findChildViewById(rootView, id);
      if (snackBar == null) {
        break missingId;
      }

      id = R.id.topNotificationTextView;
      TopNotificationTextView topNotificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (topNotificationTextView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as contentLayout. Both
      // therefore refer to the same ConstraintLayout.
      return new MainDrawerContentBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView,
          actionBar, animationContainer, appBar, bottomNav, customSnackBar, messageView,
          dashboardSignalView, mapAlertView, snackBar, topNotificationTextView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
