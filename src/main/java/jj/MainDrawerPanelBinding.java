/*
 * Wraps the inflated main_drawer_panel layout. inflate loads it, and bind looks up eight required
 * child views by id and stores them as fields, so callers reach each view without their own
 * lookups. The header child is wrapped by MainDrawerHeaderBinding.bind, which gives a nested
 * binding. toolbarInclude and tabBar are not filled in this class and read null until other code
 * assigns them. The private constructor is called only from bind, which either returns a complete
 * object or throws.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.snackbars.CustomActionSnackBar;
import nl.talririx.views.error.DropDownErrorView;
import nl.talririx.views.popups.MelsaVikView;
import nl.talririx.views.popups.WeatherWarningView;

/**
 * View binding for the main_drawer_panel layout.
 */
public final class MainDrawerPanelBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the view bind received; getRoot hands it out.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DropDownErrorView errorView;

  @NonNull
  public final MainDrawerHeaderBinding header;

  @NonNull
  public final MelsaVikView melsaVikView;

  @NonNull
  public final FrameLayout signalContainer;

  @NonNull
  public final View statusBarBackground;

  @NonNull
  public final nl.talririx.views.TopNotificationView topNotificationView;

  @NonNull
  public final CustomActionSnackBar actionSnackBar;

  /** The content's toolbar and tab bar, set by MainDrawerBinding. */
  public MainDrawerToolbarBinding toolbarInclude;

  public MainTabBarBinding tabBar;

  @NonNull
  public final WeatherWarningView weatherWarningView;

  private MainDrawerPanelBinding(@NonNull FrameLayout rootView,
      @NonNull DropDownErrorView errorView, @NonNull MainDrawerHeaderBinding header,
      @NonNull MelsaVikView melsaVikView, @NonNull FrameLayout signalContainer,
      @NonNull View statusBarBackground, @NonNull nl.talririx.views.TopNotificationView topNotificationView,
      @NonNull CustomActionSnackBar actionSnackBar, @NonNull WeatherWarningView weatherWarningView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.header = header;
    this.melsaVikView = melsaVikView;
    this.signalContainer = signalContainer;
    this.statusBarBackground = statusBarBackground;
    this.topNotificationView = topNotificationView;
    this.actionSnackBar = actionSnackBar;
    this.weatherWarningView = weatherWarningView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDrawerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to be resolved against, and
    // the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching. The parent still supplies layout params for the root, and
    // attaching is done by hand below, so root is the inflated layout itself and not the parent,
    // which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.main_drawer_panel, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerPanelBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its id in id before the lookup, so a null result breaks out
    // with id naming that view for the code after the block. Lookups run in a fixed order, so only
    // the first missing view is reported; e.g. with errorView present and header absent, id is
    // R.id.header when the break fires.
    missingId: {
      id = R.id.errorView;
      DropDownErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header view is the root of an included layout, so it is wrapped in its own binding
      // rather than stored as a plain View.
      MainDrawerHeaderBinding header = MainDrawerHeaderBinding.bind(headerView);

      id = R.id.melsaVikView;
      MelsaVikView melsaVikView = ViewBindings.findChildViewById(rootView, id);
      if (melsaVikView == null) {
        break missingId;
      }

      id = R.id.signalContainer;
      FrameLayout signalContainer = ViewBindings.findChildViewById(rootView, id);
      if (signalContainer == null) {
        break missingId;
      }

      id = R.id.statusBarBackground;
      View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      id = R.id.topNotificationView;
      nl.talririx.views.TopNotificationView topNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (topNotificationView == null) {
        break missingId;
      }

      id = R.id.actionSnackBar;
      CustomActionSnackBar actionSnackBar = ViewBindings.findChildViewById(rootView, id);
      if (actionSnackBar == null) {
        break missingId;
      }

      id = R.id.weatherWarningView;
      WeatherWarningView weatherWarningView = ViewBindings.findChildViewById(rootView, id);
      if (weatherWarningView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // given root is not a FrameLayout.
      return new MainDrawerPanelBinding((FrameLayout) rootView, errorView, header, melsaVikView,
          signalContainer, statusBarBackground, topNotificationView, actionSnackBar,
          weatherWarningView);
    }
    // Turns the failed id into its package:type/name resource name, so the message names the view,
    // e.g. one ending in id/header, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
