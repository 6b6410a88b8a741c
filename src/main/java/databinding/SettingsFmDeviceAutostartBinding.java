/*
 * Binds the device autostart settings screen: a container, a notification text, a header, a banner
 * and a toggle row below a ScrollView root. inflate passes the new root to bind. bind looks up
 * each id in constructor order and builds the binding only if all five are present, otherwise
 * throwing a NullPointerException that names the first missing id.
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
import nl.talririx.features.bledevices.views.custom.FMTwoBannerView;
import nl.talririx.views.settings.SettingsHeaderLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_settings_fm_device_autostart layout.
 */
public final class SettingsFmDeviceAutostartBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout autoStartAndCloseContainer;

  @NonNull
  public final TextView autoStartNotificationText;

  @NonNull
  public final SettingsHeaderLayout fmDeviceHeader;

  @NonNull
  public final FMTwoBannerView fmTwoBanner;

  @NonNull
  public final SettingsNormalLayout toggleFMDeviceAutoStart;

  /**
   * Each of the five parameters has a distinct type, so a swapped argument fails to compile,
   * unlike the same-typed rows in the other settings bindings. The constructor does not check for
   * null.
   */
  public SettingsFmDeviceAutostartBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout autoStartAndCloseContainer, @NonNull TextView autoStartNotificationText,
      @NonNull SettingsHeaderLayout fmDeviceHeader, @NonNull FMTwoBannerView fmTwoBanner,
      @NonNull SettingsNormalLayout toggleFMDeviceAutoStart) {
    this.rootView = rootView;
    this.autoStartAndCloseContainer = autoStartAndCloseContainer;
    this.autoStartNotificationText = autoStartNotificationText;
    this.fmDeviceHeader = fmDeviceHeader;
    this.fmTwoBanner = fmTwoBanner;
    this.toggleFMDeviceAutoStart = toggleFMDeviceAutoStart;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFmDeviceAutostartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML get no params to apply to
    // until it is later added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFmDeviceAutostartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout's root rather than the parent, which bind
    // needs. The parent, if given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_settings_fm_device_autostart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFmDeviceAutostartBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out leaves it on the failing one. For
    // example, an absent fmTwoBanner means the first three views were found and then discarded,
    // and the message names fmTwoBanner.
    missingId: {
      id = R.id.autoStartAndCloseContainer;
      LinearLayout autoStartAndCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoStartAndCloseContainer == null) {
        break missingId;
      }

      id = R.id.autoStartNotificationText;
      TextView autoStartNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (autoStartNotificationText == null) {
        break missingId;
      }

      id = R.id.fmDeviceHeader;
      SettingsHeaderLayout fmDeviceHeader = ViewBindings.findChildViewById(rootView, id);
      if (fmDeviceHeader == null) {
        break missingId;
      }

      id = R.id.fmTwoBanner;
      // The generic lookup casts on assignment, so a view with this id that is not an
      // FMTwoBannerView throws ClassCastException here instead of taking the missing-view path.
      FMTwoBannerView fmTwoBanner = ViewBindings.findChildViewById(rootView, id);
      if (fmTwoBanner == null) {
        break missingId;
      }

      id = R.id.toggleFMDeviceAutoStart;
      SettingsNormalLayout toggleFMDeviceAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (toggleFMDeviceAutoStart == null) {
        break missingId;
      }

      return new SettingsFmDeviceAutostartBinding((ScrollView) rootView, autoStartAndCloseContainer,
          autoStartNotificationText, fmDeviceHeader, fmTwoBanner, toggleFMDeviceAutoStart);
    }
    // Builds the readable resource name of the missing id for the exception message. It runs only
    // after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
