/*
 * Binds the fragment_settings_focus_mode layout: a ScrollView root with two SettingsNormalLayout
 * rows, focusModeActivate and focusModeAutoStart, and two TextViews, focusModeDescription and
 * focusModeHint. The inflate overloads create the tree and hand its root to bind, which resolves
 * all four children in that order and builds the binding only when each is present. A missing ID
 * causes a NullPointerException naming the first one not found.
 */
package bindings;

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
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_settings_focus_mode layout.
 */
public final class SettingsFocusModeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsNormalLayout focusModeActivate;

  @NonNull
  public final SettingsNormalLayout focusModeAutoStart;

  @NonNull
  public final TextView focusModeDescription;

  @NonNull
  public final TextView focusModeHint;

  /**
   * The two TextView parameters share a type, as do the two SettingsNormalLayout ones, so argument
   * order must match the field meaning; bind passes them in declared order.
   */
  public SettingsFocusModeBinding(@NonNull ScrollView rootView,
      @NonNull SettingsNormalLayout focusModeActivate,
      @NonNull SettingsNormalLayout focusModeAutoStart, @NonNull TextView focusModeDescription,
      @NonNull TextView focusModeHint) {
    this.rootView = rootView;
    this.focusModeActivate = focusModeActivate;
    this.focusModeAutoStart = focusModeAutoStart;
    this.focusModeDescription = focusModeDescription;
    this.focusModeHint = focusModeHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFocusModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFocusModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added afterwards, so the returned view stays the ScrollView
    // that bind casts.
    View root = inflater.inflate(R.layout.fragment_settings_focus_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFocusModeBinding bind(@NonNull View rootView) {
    int id;
    // Example: if focusModeHint is the only ID absent, three lookups succeed, the fourth returns
    // null, and the message names focusModeHint.
    missingId: {
      id = R.id.focusModeActivate;
      SettingsNormalLayout focusModeActivate = ViewBindings.findChildViewById(rootView, id);
      if (focusModeActivate == null) {
        break missingId;
      }

      id = R.id.focusModeAutoStart;
      SettingsNormalLayout focusModeAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (focusModeAutoStart == null) {
        break missingId;
      }

      id = R.id.focusModeDescription;
      TextView focusModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (focusModeDescription == null) {
        break missingId;
      }

      id = R.id.focusModeHint;
      TextView focusModeHint = ViewBindings.findChildViewById(rootView, id);
      if (focusModeHint == null) {
        break missingId;
      }

      return new SettingsFocusModeBinding((ScrollView) rootView, focusModeActivate,
          focusModeAutoStart, focusModeDescription, focusModeHint);
    }
    // Turns the int ID into a resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
