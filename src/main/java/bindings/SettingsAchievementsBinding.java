/*
 * Binds the fragment_settings_achievements layout: a ScrollView root holding one required
 * SettingsNormalLayout, achievementNotification. Either inflate overload leads to bind, which
 * looks the child up among the root's descendants and returns the binding only when it is found.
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
 * View binding for the fragment_settings_achievements layout.
 */
public final class SettingsAchievementsBinding implements ViewBinding {
  /**
   * bind casts its argument to ScrollView, so binding a view of another type throws
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsNormalLayout achievementNotification;

  public SettingsAchievementsBinding(@NonNull ScrollView rootView,
      @NonNull SettingsNormalLayout achievementNotification) {
    this.rootView = rootView;
    this.achievementNotification = achievementNotification;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only; the explicit addView below attaches the root,
    // leaving the returned view equal to the layout root.
    View root = inflater.inflate(R.layout.fragment_settings_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAchievementsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.achievementNotification;
      SettingsNormalLayout achievementNotification = ViewBindings.findChildViewById(rootView, id);
      if (achievementNotification == null) {
        break missingId;
      }

      return new SettingsAchievementsBinding((ScrollView) rootView, achievementNotification);
    }
    // Converts the missing ID to its resource name so the NullPointerException message shows a
    // readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
