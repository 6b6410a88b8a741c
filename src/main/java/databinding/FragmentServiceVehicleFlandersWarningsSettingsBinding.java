/*
 * Gives typed access to the views of the fragment_service_vehicle_flanders_warnings_settings
 * layout, whose root is a ScrollView. The inflate overloads inflate the layout and pass the root
 * to bind. bind resolves ten child views by id in a fixed order: seven SettingsNormalLayout rows,
 * a header divider, a SwitchCompat and a ConstraintLayout Group. The binding is built only when
 * all ten are found; the first missing id is reported in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_service_vehicle_flanders_warnings_settings layout.
 */
public final class FragmentServiceVehicleFlandersWarningsSettingsBinding implements ViewBinding {
  /**
   * Top-level ScrollView returned by getRoot. bind casts the inflated root to this type, so the
   * layout must start with a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsNormalLayout gritterServiceEnabledToggle;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final SettingsNormalLayout impactAttenuatorVehicleEnabledToggle;

  @NonNull
  public final SettingsNormalLayout mowerEnabledToggle;

  @NonNull
  public final SettingsNormalLayout roadInspectorEnabledToggle;

  @NonNull
  public final SettingsNormalLayout roadsideAssistanceEnabledToggle;

  /**
   * A SwitchCompat rather than a SettingsNormalLayout row, so callers read and set its checked
   * state through the switch API.
   */
  @NonNull
  public final SwitchCompat serviceVehicleWarningsEnabledSwitch;

  @NonNull
  public final SettingsNormalLayout soundSignalEnabledToggle;

  @NonNull
  public final SettingsNormalLayout towServiceEnabledToggle;

  /**
   * A ConstraintLayout Group applies visibility to the views it references, so changing this
   * view's visibility affects those views as a set. Which views it references is set in the
   * layout.
   */
  @NonNull
  public final Group warningsEnabledGroup;

  /**
   * Stores the views exactly as given; only bind guarantees each one came from the layout and is
   * non-null.
   */
  public FragmentServiceVehicleFlandersWarningsSettingsBinding(@NonNull ScrollView rootView,
      @NonNull SettingsNormalLayout gritterServiceEnabledToggle, @NonNull View headerDivider,
      @NonNull SettingsNormalLayout impactAttenuatorVehicleEnabledToggle,
      @NonNull SettingsNormalLayout mowerEnabledToggle,
      @NonNull SettingsNormalLayout roadInspectorEnabledToggle,
      @NonNull SettingsNormalLayout roadsideAssistanceEnabledToggle,
      @NonNull SwitchCompat serviceVehicleWarningsEnabledSwitch,
      @NonNull SettingsNormalLayout soundSignalEnabledToggle,
      @NonNull SettingsNormalLayout towServiceEnabledToggle, @NonNull Group warningsEnabledGroup) {
    this.rootView = rootView;
    this.gritterServiceEnabledToggle = gritterServiceEnabledToggle;
    this.headerDivider = headerDivider;
    this.impactAttenuatorVehicleEnabledToggle = impactAttenuatorVehicleEnabledToggle;
    this.mowerEnabledToggle = mowerEnabledToggle;
    this.roadInspectorEnabledToggle = roadInspectorEnabledToggle;
    this.roadsideAssistanceEnabledToggle = roadsideAssistanceEnabledToggle;
    this.serviceVehicleWarningsEnabledSwitch = serviceVehicleWarningsEnabledSwitch;
    this.soundSignalEnabledToggle = soundSignalEnabledToggle;
    this.towServiceEnabledToggle = towServiceEnabledToggle;
    this.warningsEnabledGroup = warningsEnabledGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceVehicleFlandersWarningsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceVehicleFlandersWarningsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so inflate returns the ScrollView itself, which bind needs to
    // cast; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_service_vehicle_flanders_warnings_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceVehicleFlandersWarningsSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; it is only read after the labelled block is left by
    // break.
    int id;
    missingId: {
      id = R.id.gritterServiceEnabledToggle;
      SettingsNormalLayout gritterServiceEnabledToggle = ViewBindings.findChildViewById(rootView, id);
      if (gritterServiceEnabledToggle == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.impactAttenuatorVehicleEnabledToggle;
      SettingsNormalLayout impactAttenuatorVehicleEnabledToggle = ViewBindings.findChildViewById(rootView, id);
      if (impactAttenuatorVehicleEnabledToggle == null) {
        break missingId;
      }

      id = R.id.mowerEnabledToggle;
      SettingsNormalLayout mowerEnabledToggle = ViewBindings.findChildViewById(rootView, id);
      if (mowerEnabledToggle == null) {
        break missingId;
      }

      id = R.id.roadInspectorEnabledToggle;
      SettingsNormalLayout roadInspectorEnabledToggle = ViewBindings.findChildViewById(rootView, id);
      if (roadInspectorEnabledToggle == null) {
        break missingId;
      }

      id = R.id.roadsideAssistanceEnabledToggle;
      SettingsNormalLayout roadsideAssistanceEnabledToggle = ViewBindings.findChildViewById(rootView, id);
      if (roadsideAssistanceEnabledToggle == null) {
        break missingId;
      }

      // Lookups run in this order, so when several views are missing the one reported is the
      // earliest here. For example, a missing switch is reported even if the group is also absent.
      id = R.id.serviceVehicleWarningsEnabledSwitch;
      SwitchCompat serviceVehicleWarningsEnabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (serviceVehicleWarningsEnabledSwitch == null) {
        break missingId;
      }

      id = R.id.soundSignalEnabledToggle;
      SettingsNormalLayout soundSignalEnabledToggle = ViewBindings.findChildViewById(rootView, id);
      if (soundSignalEnabledToggle == null) {
        break missingId;
      }

      id = R.id.towServiceEnabledToggle;
      SettingsNormalLayout towServiceEnabledToggle = ViewBindings.findChildViewById(rootView, id);
      if (towServiceEnabledToggle == null) {
        break missingId;
      }

      id = R.id.warningsEnabledGroup;
      Group warningsEnabledGroup = ViewBindings.findChildViewById(rootView, id);
      if (warningsEnabledGroup == null) {
        break missingId;
      }

      // The cast happens only after all ten lookups succeed. A non-ScrollView root with all
      // children present throws ClassCastException here rather than the missing-id error.
      return new FragmentServiceVehicleFlandersWarningsSettingsBinding((ScrollView) rootView,
          gritterServiceEnabledToggle, headerDivider, impactAttenuatorVehicleEnabledToggle,
          mowerEnabledToggle, roadInspectorEnabledToggle, roadsideAssistanceEnabledToggle,
          serviceVehicleWarningsEnabledSwitch, soundSignalEnabledToggle, towServiceEnabledToggle,
          warningsEnabledGroup);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
