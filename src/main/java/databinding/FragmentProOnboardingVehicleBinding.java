/*
 * Gives typed access to the views of the fragment_pro_onboarding_vehicle layout. Both inflate
 * overloads inflate the layout and pass its root to bind. bind resolves five child views by id in
 * a fixed order and builds the binding only when every one is found; the first missing one ends
 * bind with a NullPointerException naming its id. The root is exposed twice, through getRoot and
 * through vehicleProOnboardingRoot.
 */
package databinding;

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
import nl.talririx.views.BlueGradientButton;

/**
 * View binding for the fragment_pro_onboarding_vehicle layout.
 */
public final class FragmentProOnboardingVehicleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind passes the cast root for both, so no child lookup is made for
   * this field.
   */
  @NonNull
  public final ConstraintLayout vehicleProOnboardingRoot;

  @NonNull
  public final BlueGradientButton chooseVehicleButton;

  @NonNull
  public final TextView skipOnboardingButton;

  @NonNull
  public final View statusBarOffsetView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView vehicleGraphic;

  /**
   * Stores the given views as they are, without checking them; bind is the path that guarantees
   * each was found in the layout.
   */
  public FragmentProOnboardingVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlueGradientButton chooseVehicleButton, @NonNull TextView skipOnboardingButton,
      @NonNull View statusBarOffsetView, @NonNull TextView title, @NonNull ImageView vehicleGraphic,
      @NonNull ConstraintLayout vehicleProOnboardingRoot) {
    this.rootView = rootView;
    this.chooseVehicleButton = chooseVehicleButton;
    this.skipOnboardingButton = skipOnboardingButton;
    this.statusBarOffsetView = statusBarOffsetView;
    this.title = title;
    this.vehicleGraphic = vehicleGraphic;
    this.vehicleProOnboardingRoot = vehicleProOnboardingRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProOnboardingVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProOnboardingVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pro_onboarding_vehicle, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since attaching happens here rather than
      // in the inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProOnboardingVehicleBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the code after the labelled block can report which one was
    // absent.
    int id;
    missingId: {
      id = R.id.chooseVehicleButton;
      BlueGradientButton chooseVehicleButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseVehicleButton == null) {
        break missingId;
      }

      id = R.id.skipOnboardingButton;
      TextView skipOnboardingButton = ViewBindings.findChildViewById(rootView, id);
      if (skipOnboardingButton == null) {
        break missingId;
      }

      id = R.id.statusBarOffsetView;
      View statusBarOffsetView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarOffsetView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vehicleGraphic;
      ImageView vehicleGraphic = ViewBindings.findChildViewById(rootView, id);
      if (vehicleGraphic == null) {
        break missingId;
      }

      // Casts the root twice, once for rootView and once for vehicleProOnboardingRoot. A root that
      // is not a ConstraintLayout throws ClassCastException here, after all lookups succeeded.
      return new FragmentProOnboardingVehicleBinding((ConstraintLayout) rootView,
          chooseVehicleButton, skipOnboardingButton, statusBarOffsetView, title, vehicleGraphic,
          (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
