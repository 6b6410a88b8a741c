/*
 * Holds typed references to the views of the route activity layout, from the toolbar and search
 * layout to the fragment container. inflate creates the layout and passes its root to bind. bind
 * finds each child by id in order and throws a NullPointerException naming the first required one
 * missing. The toolbar divider alone is optional: its lookup is unchecked, so a layout without it
 * still binds, with that field null.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.views.SearchLayout;
import nl.talririx.views.ShadowBarLayout;
import nl.talririx.views.nightmode.NightmodeCenterToolbar;

/**
 * View binding for the activity_route_two layout.
 */
public final class ActivityRouteTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind passes the cast root for both, so routeLayout and getRoot()
   * return one view.
   */
  @NonNull
  public final ConstraintLayout routeLayout;

  @NonNull
  public final NightmodeView activityRouteBottomDivider;

  @NonNull
  public final Guideline collapseGuideline;

  /**
   * May be null, since bind stores whatever the lookup returns for this id; callers must check
   * before use.
   */
  @NonNull
  @Nullable
  public final NightmodeView dividerToolbar;

  @NonNull
  public final FragmentContainerView navHostRouteFragment;

  @NonNull
  public final SearchLayout searchLayout;

  @NonNull
  public final ShadowBarLayout shadow;

  @NonNull
  public final NightmodeCenterToolbar toolbarRoute;

  public ActivityRouteTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull NightmodeView activityRouteBottomDivider, @NonNull Guideline collapseGuideline,
      @Nullable NightmodeView dividerToolbar, @NonNull FragmentContainerView navHostRouteFragment,
      @NonNull ConstraintLayout routeLayout, @NonNull SearchLayout searchLayout,
      @NonNull ShadowBarLayout shadow, @NonNull NightmodeCenterToolbar toolbarRoute) {
    this.rootView = rootView;
    this.activityRouteBottomDivider = activityRouteBottomDivider;
    this.collapseGuideline = collapseGuideline;
    this.dividerToolbar = dividerToolbar;
    this.navHostRouteFragment = navHostRouteFragment;
    this.routeLayout = routeLayout;
    this.searchLayout = searchLayout;
    this.shadow = shadow;
    this.toolbarRoute = toolbarRoute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_route_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activityRouteBottomDivider;
      NightmodeView activityRouteBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (activityRouteBottomDivider == null) {
        break missingId;
      }

      id = R.id.collapseGuideline;
      Guideline collapseGuideline = ViewBindings.findChildViewById(rootView, id);
      if (collapseGuideline == null) {
        break missingId;
      }

      // No null check follows, and the next lookup overwrites id, so a missing divider never
      // appears in the exception message.
      id = R.id.dividerToolbar;
      NightmodeView dividerToolbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.navHostRouteFragment;
      FragmentContainerView navHostRouteFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostRouteFragment == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      SearchLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShadowBarLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.toolbarRoute;
      NightmodeCenterToolbar toolbarRoute = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRoute == null) {
        break missingId;
      }

      // rootView is passed twice, as root and as routeLayout; both casts throw ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityRouteTwoBinding((ConstraintLayout) rootView, activityRouteBottomDivider,
          collapseGuideline, dividerToolbar, navHostRouteFragment, (ConstraintLayout) rootView,
          searchLayout, shadow, toolbarRoute);
    }
    // Only a required view reaches here, named by the id set just before its failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
