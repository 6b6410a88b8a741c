/*
 * Binds the fragment_settings_focus_mode_autostart layout: a ScrollView root with five
 * SettingsNormalLayout rows, a description TextView and a LinearLayout with ID
 * focus_mode_autostart_options_container. Both inflate overloads build the tree and pass its root
 * to bind, which resolves all seven children by ID, in field order, before the constructor runs.
 * The result has no null fields. The first ID not found aborts binding with a NullPointerException
 * carrying its resource name, and a root of another type fails the ScrollView cast.
 */
package bindings;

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
 * View binding for the fragment_settings_focus_mode_autostart layout.
 */
public final class SettingsFocusModeAutostartBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsNormalLayout focusModeAutoStartWhenAndroidAuto;

  @NonNull
  public final SettingsNormalLayout focusModeAutoStartWhenDriving;

  @NonNull
  public final SettingsNormalLayout focusModeAutoStartWhenFMOne;

  @NonNull
  public final SettingsNormalLayout focusModeAutoStartWhenOpening;

  @NonNull
  public final TextView focusModeAutostartDesc;

  @NonNull
  public final SettingsNormalLayout focusModeAutostartEnabled;

  @NonNull
  public final LinearLayout focusModeAutostartOptionsContainer;

  /**
   * Takes all seven views in the same order bind passes them; the five SettingsNormalLayout
   * parameters share one type, so swapping two of them would still compile.
   */
  public SettingsFocusModeAutostartBinding(@NonNull ScrollView rootView,
      @NonNull SettingsNormalLayout focusModeAutoStartWhenAndroidAuto,
      @NonNull SettingsNormalLayout focusModeAutoStartWhenDriving,
      @NonNull SettingsNormalLayout focusModeAutoStartWhenFMOne,
      @NonNull SettingsNormalLayout focusModeAutoStartWhenOpening,
      @NonNull TextView focusModeAutostartDesc,
      @NonNull SettingsNormalLayout focusModeAutostartEnabled,
      @NonNull LinearLayout focusModeAutostartOptionsContainer) {
    this.rootView = rootView;
    this.focusModeAutoStartWhenAndroidAuto = focusModeAutoStartWhenAndroidAuto;
    this.focusModeAutoStartWhenDriving = focusModeAutoStartWhenDriving;
    this.focusModeAutoStartWhenFMOne = focusModeAutoStartWhenFMOne;
    this.focusModeAutoStartWhenOpening = focusModeAutoStartWhenOpening;
    this.focusModeAutostartDesc = focusModeAutostartDesc;
    this.focusModeAutostartEnabled = focusModeAutostartEnabled;
    this.focusModeAutostartOptionsContainer = focusModeAutostartOptionsContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFocusModeAutostartBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFocusModeAutostartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; when attachToParent is true it must be
    // non-null, because addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_settings_focus_mode_autostart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFocusModeAutostartBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup the ID goes into id, so a break leaves id on the child that was not
    // found, and the exception names it.
    missingId: {
      id = R.id.focusModeAutoStartWhenAndroidAuto;
      SettingsNormalLayout focusModeAutoStartWhenAndroidAuto = ViewBindings.findChildViewById(rootView, id);
      if (focusModeAutoStartWhenAndroidAuto == null) {
        break missingId;
      }

      id = R.id.focusModeAutoStartWhenDriving;
      SettingsNormalLayout focusModeAutoStartWhenDriving = ViewBindings.findChildViewById(rootView, id);
      if (focusModeAutoStartWhenDriving == null) {
        break missingId;
      }

      id = R.id.focusModeAutoStartWhenFMOne;
      SettingsNormalLayout focusModeAutoStartWhenFMOne = ViewBindings.findChildViewById(rootView, id);
      if (focusModeAutoStartWhenFMOne == null) {
        break missingId;
      }

      id = R.id.focusModeAutoStartWhenOpening;
      SettingsNormalLayout focusModeAutoStartWhenOpening = ViewBindings.findChildViewById(rootView, id);
      if (focusModeAutoStartWhenOpening == null) {
        break missingId;
      }

      // This ID is snake_case, unlike the five camelCase IDs here, while the field is camelCase;
      // renaming the ID in the layout means changing this reference, not the field name.
      id = R.id.focus_mode_autostart_desc;
      TextView focusModeAutostartDesc = ViewBindings.findChildViewById(rootView, id);
      if (focusModeAutostartDesc == null) {
        break missingId;
      }

      id = R.id.focusModeAutostartEnabled;
      SettingsNormalLayout focusModeAutostartEnabled = ViewBindings.findChildViewById(rootView, id);
      if (focusModeAutostartEnabled == null) {
        break missingId;
      }

      // Same snake_case ID with a camelCase field; searching the layout for the field name will
      // not find this view.
      id = R.id.focus_mode_autostart_options_container;
      LinearLayout focusModeAutostartOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (focusModeAutostartOptionsContainer == null) {
        break missingId;
      }

      return new SettingsFocusModeAutostartBinding((ScrollView) rootView,
          focusModeAutoStartWhenAndroidAuto, focusModeAutoStartWhenDriving,
          focusModeAutoStartWhenFMOne, focusModeAutoStartWhenOpening, focusModeAutostartDesc,
          focusModeAutostartEnabled, focusModeAutostartOptionsContainer);
    }
    // Only the break path reaches here; a complete lookup returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
