/*
 * Inflates or wraps the fragment_fm_two_battery_device view tree and holds typed references to its
 * three settings rows, their three description texts and a night-mode view, with a ScrollView as
 * root. Both inflate overloads end in bind, which resolves each child by ID in a fixed order and
 * builds the binding only once all seven are found. The first absent child aborts with a
 * NullPointerException naming its resource. The held views are set once in the constructor and
 * never reassigned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_fm_two_battery_device layout.
 */
public final class FragmentFmTwoBatteryDeviceBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the passed view to ScrollView, so a root of another type fails
   * with ClassCastException before the binding is built.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsNormalLayout autoStartWhileCharging;

  /**
   * Filled from the view with ID autoStartWhileChargingDesc, not from an ID with the same name as
   * the field.
   */
  @NonNull
  public final TextView autoStartDesc;

  @NonNull
  public final SettingsNormalLayout batteryNotification;

  @NonNull
  public final TextView batteryNotificationDesc;

  @NonNull
  public final SettingsNormalLayout batterySaving;

  @NonNull
  public final TextView batterySavingDesc;

  @NonNull
  public final NightmodeView nightmodeView2;

  public FragmentFmTwoBatteryDeviceBinding(@NonNull ScrollView rootView,
      @NonNull SettingsNormalLayout autoStartWhileCharging, @NonNull TextView autoStartDesc,
      @NonNull SettingsNormalLayout batteryNotification, @NonNull TextView batteryNotificationDesc,
      @NonNull SettingsNormalLayout batterySaving, @NonNull TextView batterySavingDesc,
      @NonNull NightmodeView nightmodeView2) {
    this.rootView = rootView;
    this.autoStartWhileCharging = autoStartWhileCharging;
    this.autoStartDesc = autoStartDesc;
    this.batteryNotification = batteryNotification;
    this.batteryNotificationDesc = batteryNotificationDesc;
    this.batterySaving = batterySaving;
    this.batterySavingDesc = batterySavingDesc;
    this.nightmodeView2 = nightmodeView2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFmTwoBatteryDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFmTwoBatteryDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; parent only supplies layout params here, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_fm_two_battery_device, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFmTwoBatteryDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the first missing
    // view, which the code below turns into a resource name; later views are not searched.
    missingId: {
      id = R.id.autoStartWhileCharging;
      SettingsNormalLayout autoStartWhileCharging = ViewBindings.findChildViewById(rootView, id);
      if (autoStartWhileCharging == null) {
        break missingId;
      }

      id = R.id.autoStartWhileChargingDesc;
      TextView autoStartDesc = ViewBindings.findChildViewById(rootView, id);
      if (autoStartDesc == null) {
        break missingId;
      }

      id = R.id.batteryNotification;
      SettingsNormalLayout batteryNotification = ViewBindings.findChildViewById(rootView, id);
      if (batteryNotification == null) {
        break missingId;
      }

      id = R.id.batteryNotificationDesc;
      TextView batteryNotificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (batteryNotificationDesc == null) {
        break missingId;
      }

      id = R.id.batterySaving;
      SettingsNormalLayout batterySaving = ViewBindings.findChildViewById(rootView, id);
      if (batterySaving == null) {
        break missingId;
      }

      id = R.id.batterySavingDesc;
      TextView batterySavingDesc = ViewBindings.findChildViewById(rootView, id);
      if (batterySavingDesc == null) {
        break missingId;
      }

      id = R.id.nightmodeView2;
      NightmodeView nightmodeView2 = ViewBindings.findChildViewById(rootView, id);
      if (nightmodeView2 == null) {
        break missingId;
      }

      return new FragmentFmTwoBatteryDeviceBinding((ScrollView) rootView, autoStartWhileCharging,
          autoStartDesc, batteryNotification, batteryNotificationDesc, batterySaving,
          batterySavingDesc, nightmodeView2);
    }
    // Reached only via break; getResourceName turns the numeric ID into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
