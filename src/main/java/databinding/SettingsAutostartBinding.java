/*
 * Binds the autostart settings screen, whose ScrollView root must contain five
 * SettingsNormalLayout rows with the ids named by the fields. Either inflate overload hands the
 * new root to bind. bind finds the rows one by one and throws on the first absent id, so callers
 * get a binding with every field set or no binding at all.
 */
package databinding;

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
 * View binding for the fragment_settings_autostart layout.
 */
public final class SettingsAutostartBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsNormalLayout autoStartBluetooth;

  @NonNull
  public final SettingsNormalLayout autoStartFMOne;

  @NonNull
  public final SettingsNormalLayout autoStartMotion;

  @NonNull
  public final SettingsNormalLayout toggleAutoClose5Min;

  @NonNull
  public final SettingsNormalLayout toggleAutoCloseNotification;

  /**
   * All five rows share one type and are passed by position, so swapping two arguments compiles
   * and binds the wrong rows. No lookups or null checks run here.
   */
  public SettingsAutostartBinding(@NonNull ScrollView rootView,
      @NonNull SettingsNormalLayout autoStartBluetooth,
      @NonNull SettingsNormalLayout autoStartFMOne, @NonNull SettingsNormalLayout autoStartMotion,
      @NonNull SettingsNormalLayout toggleAutoClose5Min,
      @NonNull SettingsNormalLayout toggleAutoCloseNotification) {
    this.rootView = rootView;
    this.autoStartBluetooth = autoStartBluetooth;
    this.autoStartFMOne = autoStartFMOne;
    this.autoStartMotion = autoStartMotion;
    this.toggleAutoClose5Min = toggleAutoClose5Min;
    this.toggleAutoCloseNotification = toggleAutoCloseNotification;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAutostartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAutostartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so inflate returns the layout's
    // own root, which bind must receive. The manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_autostart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAutostartBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried when a check breaks out. For example, a missing
    // toggleAutoClose5Min leaves the first three rows found but unused, and the message names
    // toggleAutoClose5Min.
    missingId: {
      id = R.id.autoStartBluetooth;
      SettingsNormalLayout autoStartBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (autoStartBluetooth == null) {
        break missingId;
      }

      id = R.id.autoStartFMOne;
      SettingsNormalLayout autoStartFMOne = ViewBindings.findChildViewById(rootView, id);
      if (autoStartFMOne == null) {
        break missingId;
      }

      id = R.id.autoStartMotion;
      SettingsNormalLayout autoStartMotion = ViewBindings.findChildViewById(rootView, id);
      if (autoStartMotion == null) {
        break missingId;
      }

      id = R.id.toggleAutoClose5Min;
      SettingsNormalLayout toggleAutoClose5Min = ViewBindings.findChildViewById(rootView, id);
      if (toggleAutoClose5Min == null) {
        break missingId;
      }

      id = R.id.toggleAutoCloseNotification;
      SettingsNormalLayout toggleAutoCloseNotification = ViewBindings.findChildViewById(rootView, id);
      if (toggleAutoCloseNotification == null) {
        break missingId;
      }

      // The ScrollView cast happens only after every row is found, so a wrong root type surfaces
      // here as ClassCastException.
      return new SettingsAutostartBinding((ScrollView) rootView, autoStartBluetooth, autoStartFMOne,
          autoStartMotion, toggleAutoClose5Min, toggleAutoCloseNotification);
    }
    // Converts the failed numeric id into its resource name for the message. Only a break reaches
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
