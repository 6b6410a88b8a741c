/*
 * Binds the fragment_settings_static_mode layout, whose ScrollView root must contain one
 * SettingsNormalLayout with ID staticModeSwitchLayout; inflate and bind both end in that single
 * lookup.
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
 * View binding for the fragment_settings_static_mode layout.
 */
public final class FragmentSettingsStaticModeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsNormalLayout staticModeSwitchLayout;

  /**
   * Public, so it accepts any pair of views without the lookup and cast done in bind.
   */
  public FragmentSettingsStaticModeBinding(@NonNull ScrollView rootView,
      @NonNull SettingsNormalLayout staticModeSwitchLayout) {
    this.rootView = rootView;
    this.staticModeSwitchLayout = staticModeSwitchLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsStaticModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller places getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsStaticModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; a true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_settings_static_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsStaticModeBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is checked, so a break here always means staticModeSwitchLayout is missing,
    // and id already holds its ID.
    missingId: {
      id = R.id.staticModeSwitchLayout;
      SettingsNormalLayout staticModeSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (staticModeSwitchLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView.
      return new FragmentSettingsStaticModeBinding((ScrollView) rootView, staticModeSwitchLayout);
    }
    // Turns the numeric ID into its resource name for the NullPointerException message, which ends
    // in id/staticModeSwitchLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
