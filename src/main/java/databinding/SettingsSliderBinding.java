/*
 * Binds the view_parking_map layout, the resource its inflate call uses: a relative-layout root
 * holding a parking map button and a parking dashboard view, plus an int kind. Instances from bind
 * or inflate always carry kind 0; the public constructor is the only way to set another value. As
 * in the other bindings, bind requires both children to exist and throws on the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.Parking4411DashboardView;
import nl.talririx.views.parking.Parking4411MapButton;

/**
 * View binding for the view_parking_map layout.
 */
public final class SettingsSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Parking4411MapButton parkingButton;

  @NonNull
  public final Parking4411DashboardView parkingDashboardView;

  /** Which of the layouts of this shape the binding holds (set by its users). */
  public final int kind;

  /**
   * Public, so a caller that already holds the three views can choose kind directly without any
   * lookup or presence check.
   */
  public SettingsSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull Parking4411MapButton parkingButton,
      @NonNull Parking4411DashboardView parkingDashboardView, int kind) {
    this.rootView = rootView;
    this.parkingButton = parkingButton;
    this.parkingDashboardView = parkingDashboardView;
    this.kind = kind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_parking_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSliderBinding bind(@NonNull View rootView) {
    int id;
    // parkingButton is checked before parkingDashboardView, so when both are absent the error
    // names parkingButton.
    missingId: {
      id = R.id.parkingButton;
      Parking4411MapButton parkingButton = ViewBindings.findChildViewById(rootView, id);
      if (parkingButton == null) {
        break missingId;
      }

      id = R.id.parkingDashboardView;
      Parking4411DashboardView parkingDashboardView = ViewBindings.findChildViewById(rootView, id);
      if (parkingDashboardView == null) {
        break missingId;
      }

      // The literal 0 is the kind of every binding created through bind or inflate.
      return new SettingsSliderBinding((RelativeLayout) rootView, parkingButton,
          parkingDashboardView, 0);
    }
    // id still holds the failed lookup, which getResourceName turns into a package:id/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
