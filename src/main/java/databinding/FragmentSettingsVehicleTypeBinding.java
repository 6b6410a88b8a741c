/*
 * Binds the fragment_settings_vehicle_type layout. bind looks up a trailer container, a
 * description text and two SettingsNormalLayout switches under the ScrollView root, in that order,
 * and stops at the first one missing. inflate builds the tree from the layout resource and then
 * runs the same bind, so both entry points share one set of checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_settings_vehicle_type layout.
 */
public final class FragmentSettingsVehicleTypeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout trailerContainer;

  @NonNull
  public final TextView trailerDescription;

  @NonNull
  public final SettingsNormalLayout trailerSwitch;

  @NonNull
  public final SettingsNormalLayout trailerWeightSwitch;

  /**
   * Public and unchecked: views are stored in the order container, description, switch, weight
   * switch, which must match the arguments passed in bind.
   */
  public FragmentSettingsVehicleTypeBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout trailerContainer, @NonNull TextView trailerDescription,
      @NonNull SettingsNormalLayout trailerSwitch,
      @NonNull SettingsNormalLayout trailerWeightSwitch) {
    this.rootView = rootView;
    this.trailerContainer = trailerContainer;
    this.trailerDescription = trailerDescription;
    this.trailerSwitch = trailerSwitch;
    this.trailerWeightSwitch = trailerWeightSwitch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsVehicleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsVehicleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind needs as its
    // starting point; passing parent still gives the root its layout params.
    View root = inflater.inflate(R.layout.fragment_settings_vehicle_type, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsVehicleTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup so a break carries the failing ID out. For example, with
    // trailerDescription missing, trailerContainer succeeds, id becomes R.id.trailerDescription,
    // and the two switch lookups never run.
    missingId: {
      id = R.id.trailerContainer;
      LinearLayout trailerContainer = ViewBindings.findChildViewById(rootView, id);
      if (trailerContainer == null) {
        break missingId;
      }

      id = R.id.trailerDescription;
      TextView trailerDescription = ViewBindings.findChildViewById(rootView, id);
      if (trailerDescription == null) {
        break missingId;
      }

      id = R.id.trailerSwitch;
      SettingsNormalLayout trailerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trailerSwitch == null) {
        break missingId;
      }

      id = R.id.trailerWeightSwitch;
      SettingsNormalLayout trailerWeightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trailerWeightSwitch == null) {
        break missingId;
      }

      // The cast assumes a ScrollView root; any other root type throws ClassCastException.
      return new FragmentSettingsVehicleTypeBinding((ScrollView) rootView, trailerContainer,
          trailerDescription, trailerSwitch, trailerWeightSwitch);
    }
    // Resolves the failing ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
