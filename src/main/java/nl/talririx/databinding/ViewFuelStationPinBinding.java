/*
 * Binds the view_fuel_station_pin layout, a FrameLayout holding two ImageViews and a price
 * TextView. inflate creates the tree and bind collects the three children by id. bind throws
 * NullPointerException for the first one that is missing, so every field of a returned binding
 * refers to a view.
 */
package nl.talririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the view_fuel_station_pin layout.
 */
public final class ViewFuelStationPinBinding implements ViewBinding {
  /**
   * getRoot returns this FrameLayout, the top of the bound tree.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView fuelBg;

  @NonNull
  public final ImageView fuelColor;

  @NonNull
  public final TextView priceText;

  private ViewFuelStationPinBinding(@NonNull FrameLayout rootView, @NonNull ImageView fuelBg,
      @NonNull ImageView fuelColor, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.fuelBg = fuelBg;
    this.fuelColor = fuelColor;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFuelStationPinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuelStationPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_fuel_station_pin, parent, false);
    // A null parent with attachToParent true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuelStationPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fuelBg, fuelColor and priceText are checked in that order, and the first absent one is
      // reported.
      id = R.id.fuelBg;
      ImageView fuelBg = ViewBindings.findChildViewById(rootView, id);
      if (fuelBg == null) {
        break missingId;
      }

      id = R.id.fuelColor;
      ImageView fuelColor = ViewBindings.findChildViewById(rootView, id);
      if (fuelColor == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ViewFuelStationPinBinding((FrameLayout) rootView, fuelBg, fuelColor, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
