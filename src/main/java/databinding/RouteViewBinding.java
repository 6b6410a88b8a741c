/*
 * Gives typed access to the seven child views of the view_route layout, whose root is a
 * RelativeLayout. They are an active and a not-active container, a loader, and the text and image
 * views for route time and start. inflate passes the root to bind, which checks each ID in a fixed
 * order. bind throws a NullPointerException naming the first missing one, so every field of a
 * returned binding is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the view_route layout.
 */
public final class RouteViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.containerRouteActive.
   */
  @NonNull
  public final NightmodeLinearLayout activeContainer;

  /**
   * Bound from R.id.containerRouteNotActive.
   */
  @NonNull
  public final LinearLayout notActiveContainer;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final NightmodeTextView navigateToText;

  @NonNull
  public final TextView routeArrivalTime;

  @NonNull
  public final ImageView routeStart;

  @NonNull
  public final NightmodeTextView routeTimeLeft;

  /**
   * Several arguments share a type, so callers must keep this order. Exchanging navigateToText and
   * routeTimeLeft, both NightmodeTextView, compiles but swaps the two views.
   */
  public RouteViewBinding(@NonNull RelativeLayout rootView,
      @NonNull NightmodeLinearLayout activeContainer, @NonNull LinearLayout notActiveContainer,
      @NonNull ProgressBar loader, @NonNull NightmodeTextView navigateToText,
      @NonNull TextView routeArrivalTime, @NonNull ImageView routeStart,
      @NonNull NightmodeTextView routeTimeLeft) {
    this.rootView = rootView;
    this.activeContainer = activeContainer;
    this.notActiveContainer = notActiveContainer;
    this.loader = loader;
    this.navigateToText = navigateToText;
    this.routeArrivalTime = routeArrivalTime;
    this.routeStart = routeStart;
    this.routeTimeLeft = routeTimeLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself with the parent's layout params, and the
    // addView below then attaches it by hand. That manual attach requires a non-null parent.
    View root = inflater.inflate(R.layout.view_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id before searching. A break therefore leaves id holding the
    // first missing ID in the order containerRouteActive, containerRouteNotActive, loader,
    // navigateToText, routeArrivalTime, routeStart, routeTimeLeft.
    missingId: {
      id = R.id.containerRouteActive;
      NightmodeLinearLayout activeContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeContainer == null) {
        break missingId;
      }

      id = R.id.containerRouteNotActive;
      LinearLayout notActiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (notActiveContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.navigateToText;
      NightmodeTextView navigateToText = ViewBindings.findChildViewById(rootView, id);
      if (navigateToText == null) {
        break missingId;
      }

      id = R.id.routeArrivalTime;
      TextView routeArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (routeArrivalTime == null) {
        break missingId;
      }

      id = R.id.routeStart;
      ImageView routeStart = ViewBindings.findChildViewById(rootView, id);
      if (routeStart == null) {
        break missingId;
      }

      id = R.id.routeTimeLeft;
      NightmodeTextView routeTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (routeTimeLeft == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new RouteViewBinding((RelativeLayout) rootView, activeContainer, notActiveContainer,
          loader, navigateToText, routeArrivalTime, routeStart, routeTimeLeft);
    }
    // getResourceName expands the failed ID into a package:type/name string, which becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
