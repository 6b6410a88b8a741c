/*
 * Binds the setting_force_speaker layout, exposing two SettingsNormalLayout children,
 * allowDnDPermission and forceSpeakerSetting, under a ScrollView root. inflate creates the tree
 * and passes its root to bind, which requires both IDs and constructs the binding only after both
 * lookups succeed.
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
 * View binding for the setting_force_speaker layout.
 */
public final class SettingsForceSpeakerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsNormalLayout allowDnDPermission;

  @NonNull
  public final SettingsNormalLayout forceSpeakerSetting;

  public SettingsForceSpeakerBinding(@NonNull ScrollView rootView,
      @NonNull SettingsNormalLayout allowDnDPermission,
      @NonNull SettingsNormalLayout forceSpeakerSetting) {
    this.rootView = rootView;
    this.allowDnDPermission = allowDnDPermission;
    this.forceSpeakerSetting = forceSpeakerSetting;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsForceSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsForceSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the view given to bind is the layout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_force_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsForceSpeakerBinding bind(@NonNull View rootView) {
    int id;
    // allowDnDPermission is checked first, so if both IDs are missing only that one appears in the
    // exception message.
    missingId: {
      id = R.id.allowDnDPermission;
      SettingsNormalLayout allowDnDPermission = ViewBindings.findChildViewById(rootView, id);
      if (allowDnDPermission == null) {
        break missingId;
      }

      id = R.id.forceSpeakerSetting;
      SettingsNormalLayout forceSpeakerSetting = ViewBindings.findChildViewById(rootView, id);
      if (forceSpeakerSetting == null) {
        break missingId;
      }

      // Casting last means a non-ScrollView root is reported only after both children were found.
      return new SettingsForceSpeakerBinding((ScrollView) rootView, allowDnDPermission,
          forceSpeakerSetting);
    }
    // Reached only by a break, with id still on the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
