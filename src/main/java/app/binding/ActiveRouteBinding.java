/*
 * Binds the list_item_route_active layout, whose ConstraintLayout root holds an icon and four text
 * views for a route's destination and arrival details. bind looks the five children up in a fixed
 * order and stops at the first missing one, throwing a NullPointerException with its resource
 * name. inflate inflates unattached, adds to the parent only when asked, then binds. The
 * constructor is public, so a caller can also build a binding from views it already holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the list_item_route_active layout.
 */
public final class ActiveRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout recommendedLayout;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView overview;

  @NonNull
  public final TextView delay;

  @NonNull
  public final TextView eta;

  public ActiveRouteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView expandIcon,
      @NonNull TextView address, @NonNull TextView overview, @NonNull TextView delay,
      @NonNull TextView eta) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.address = address;
    this.overview = overview;
    this.delay = delay;
    this.eta = eta;
    // recommendedLayout is the root itself, not a separate child view.
    this.recommendedLayout = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_route_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveRouteBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so the error path after the block can name exactly the
    // view that was not found.
    int id;
    missingId: {
      // Field names do not follow the view ids: expandIcon comes from arrowIcon, address from
      // destinationName, overview from etaDistance, delay from etaDuration and eta from etaTime.
      id = R.id.arrowIcon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.destinationName;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.etaDistance;
      TextView overview = ViewBindings.findChildViewById(rootView, id);
      if (overview == null) {
        break missingId;
      }

      id = R.id.etaDuration;
      TextView delay = ViewBindings.findChildViewById(rootView, id);
      if (delay == null) {
        break missingId;
      }

      id = R.id.etaTime;
      TextView eta = ViewBindings.findChildViewById(rootView, id);
      if (eta == null) {
        break missingId;
      }

      return new ActiveRouteBinding((ConstraintLayout) rootView, expandIcon, address, overview,
          delay, eta);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
