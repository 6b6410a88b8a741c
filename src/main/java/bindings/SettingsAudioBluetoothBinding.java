/*
 * Binds the setting_audio_bluetooth_profile layout, exposing the two SettingsNormalLayout children
 * a2dp and hsp under a ScrollView root. inflate hands the new tree to bind, which requires both
 * IDs, checking a2dp before hsp, and constructs the binding only after both are found.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the setting_audio_bluetooth_profile layout.
 */
public final class SettingsAudioBluetoothBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsNormalLayout a2dp;

  @NonNull
  public final SettingsNormalLayout hsp;

  public SettingsAudioBluetoothBinding(@NonNull ScrollView rootView,
      @NonNull SettingsNormalLayout a2dp, @NonNull SettingsNormalLayout hsp) {
    this.rootView = rootView;
    this.a2dp = a2dp;
    this.hsp = hsp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAudioBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAudioBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_audio_bluetooth_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAudioBluetoothBinding bind(@NonNull View rootView) {
    int id;
    // If both IDs were absent the message would name only a2dp, since the block exits at the first
    // failed lookup.
    missingId: {
      id = R.id.a2dp;
      SettingsNormalLayout a2dp = ViewBindings.findChildViewById(rootView, id);
      if (a2dp == null) {
        break missingId;
      }

      id = R.id.hsp;
      SettingsNormalLayout hsp = ViewBindings.findChildViewById(rootView, id);
      if (hsp == null) {
        break missingId;
      }

      // Reached only with both children non-null; the ScrollView cast is the last check that can
      // fail.
      return new SettingsAudioBluetoothBinding((ScrollView) rootView, a2dp, hsp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
