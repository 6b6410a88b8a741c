/*
 * Wraps the fragment_settings_social_media_blocker layout, whose root is a LinearLayout rather
 * than a ScrollView, and exposes its single SettingsNormalLayout row. Both inflate overloads lead
 * into bind. bind finds the row below the root and returns the holder, or throws a
 * NullPointerException naming the id.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_settings_social_media_blocker layout.
 */
public final class FragmentSettingsSocialMediaBlockerBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so that getRoot can return the concrete class. bind's cast makes any
   * other root type fail with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingsNormalLayout socialMediaBlockerSwitch;

  public FragmentSettingsSocialMediaBlockerBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsNormalLayout socialMediaBlockerSwitch) {
    this.rootView = rootView;
    this.socialMediaBlockerSwitch = socialMediaBlockerSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsSocialMediaBlockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsSocialMediaBlockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_social_media_blocker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsSocialMediaBlockerBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the block can exit only with id equal to
    // R.id.socialMediaBlockerSwitch. That is the only name the error message can ever carry.
    missingId: {
      id = R.id.socialMediaBlockerSwitch;
      SettingsNormalLayout socialMediaBlockerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (socialMediaBlockerSwitch == null) {
        break missingId;
      }

      return new FragmentSettingsSocialMediaBlockerBinding((LinearLayout) rootView,
          socialMediaBlockerSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
