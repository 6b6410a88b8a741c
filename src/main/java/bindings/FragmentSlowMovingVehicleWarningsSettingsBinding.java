/*
 * Binds the slow-moving-vehicle warning settings layout. Its ConstraintLayout root holds a
 * divider, a test-sound RoundedView, a label TextView, an enable SwitchCompat, two
 * SettingsNormalLayout toggles and a ConstraintLayout Group. inflate inflates the layout and hands
 * its root to bind. bind resolves the seven children in order and throws a NullPointerException
 * naming the first id it cannot find. The fields are final references into that one view tree.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.RoundedView;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_slow_moving_vehicle_warnings_settings layout.
 */
public final class FragmentSlowMovingVehicleWarningsSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View headerDivider;

  /**
   * Typed as RoundedView. bind assigns the lookup result into this type, so a different view class
   * under that id fails with ClassCastException.
   */
  @NonNull
  public final RoundedView slowMovingVehicleTestSoundButton;

  @NonNull
  public final SettingsNormalLayout slowMovingVehicleWarningSoundEnabledToggle;

  @NonNull
  public final SwitchCompat slowMovingVehicleWarningsEnabledSwitch;

  @NonNull
  public final TextView testSoundText;

  @NonNull
  public final SettingsNormalLayout warnWhenUserIsDrivingSlowToggle;

  /**
   * A ConstraintLayout Group references other views by id instead of containing them. It is still
   * looked up and required like any other child.
   */
  @NonNull
  public final Group warningsEnabledGroup;

  public FragmentSlowMovingVehicleWarningsSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View headerDivider, @NonNull RoundedView slowMovingVehicleTestSoundButton,
      @NonNull SettingsNormalLayout slowMovingVehicleWarningSoundEnabledToggle,
      @NonNull SwitchCompat slowMovingVehicleWarningsEnabledSwitch, @NonNull TextView testSoundText,
      @NonNull SettingsNormalLayout warnWhenUserIsDrivingSlowToggle,
      @NonNull Group warningsEnabledGroup) {
    this.rootView = rootView;
    this.headerDivider = headerDivider;
    this.slowMovingVehicleTestSoundButton = slowMovingVehicleTestSoundButton;
    this.slowMovingVehicleWarningSoundEnabledToggle = slowMovingVehicleWarningSoundEnabledToggle;
    this.slowMovingVehicleWarningsEnabledSwitch = slowMovingVehicleWarningsEnabledSwitch;
    this.testSoundText = testSoundText;
    this.warnWhenUserIsDrivingSlowToggle = warnWhenUserIsDrivingSlowToggle;
    this.warningsEnabledGroup = warningsEnabledGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlowMovingVehicleWarningsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent only for layout parameters with attach false, then calls addView when
   * attachToParent is set. attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentSlowMovingVehicleWarningsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_slow_moving_vehicle_warnings_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlowMovingVehicleWarningsSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so a break leaves id pointing at the missing view. Resource
    // ids here are snake_case while the fields are camelCase, except warningsEnabledGroup, so
    // error messages show the snake_case names. For example, without the enable switch, three
    // lookups succeed and the message ends in slow_moving_vehicle_warnings_enabled_switch.
    missingId: {
      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.slow_moving_vehicle_test_sound_button;
      RoundedView slowMovingVehicleTestSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (slowMovingVehicleTestSoundButton == null) {
        break missingId;
      }

      id = R.id.slow_moving_vehicle_warning_sound_enabled_toggle;
      SettingsNormalLayout slowMovingVehicleWarningSoundEnabledToggle = ViewBindings.findChildViewById(rootView, id);
      if (slowMovingVehicleWarningSoundEnabledToggle == null) {
        break missingId;
      }

      id = R.id.slow_moving_vehicle_warnings_enabled_switch;
      SwitchCompat slowMovingVehicleWarningsEnabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (slowMovingVehicleWarningsEnabledSwitch == null) {
        break missingId;
      }

      id = R.id.test_sound_text;
      TextView testSoundText = ViewBindings.findChildViewById(rootView, id);
      if (testSoundText == null) {
        break missingId;
      }

      id = R.id.warn_when_user_is_driving_slow_toggle;
      SettingsNormalLayout warnWhenUserIsDrivingSlowToggle = ViewBindings.findChildViewById(rootView, id);
      if (warnWhenUserIsDrivingSlowToggle == null) {
        break missingId;
      }

      id = R.id.warningsEnabledGroup;
      Group warningsEnabledGroup = ViewBindings.findChildViewById(rootView, id);
      if (warningsEnabledGroup == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and the arguments follow constructor order.
      return new FragmentSlowMovingVehicleWarningsSettingsBinding((ConstraintLayout) rootView,
          headerDivider, slowMovingVehicleTestSoundButton,
          slowMovingVehicleWarningSoundEnabledToggle, slowMovingVehicleWarningsEnabledSwitch,
          testSoundText, warnWhenUserIsDrivingSlowToggle, warningsEnabledGroup);
    }
    // Runs only after a break, where getResourceName formats the id as package:type/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
