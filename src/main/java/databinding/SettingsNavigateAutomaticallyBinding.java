/*
 * Binds the layout fragment_settings_quaranix, the resource its inflate call uses, with a
 * night-mode scroll-view root, a description text and a single setting row named
 * navigateAutomatically. An instance comes from bind, directly or through inflate, and exists only
 * when both children were found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_settings_quaranix layout.
 */
public final class SettingsNavigateAutomaticallyBinding implements ViewBinding {
  @NonNull
  private final NightmodeScrollView rootView;

  @NonNull
  public final NightmodeTextView description;

  @NonNull
  public final SettingsNormalLayout navigateAutomatically;

  public SettingsNavigateAutomaticallyBinding(@NonNull NightmodeScrollView rootView,
      @NonNull NightmodeTextView description, @NonNull SettingsNormalLayout navigateAutomatically) {
    this.rootView = rootView;
    this.description = description;
    this.navigateAutomatically = navigateAutomatically;
  }

  @Override
  @NonNull
  public NightmodeScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsNavigateAutomaticallyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsNavigateAutomaticallyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params; the attach below runs only on
    // request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_quaranix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsNavigateAutomaticallyBinding bind(@NonNull View rootView) {
    int id;
    // description is checked before navigateAutomatically, so when both are absent the error names
    // description.
    missingId: {
      id = R.id.description;
      NightmodeTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.navigateAutomatically;
      SettingsNormalLayout navigateAutomatically = ViewBindings.findChildViewById(rootView, id);
      if (navigateAutomatically == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so the missing-view error takes
      // precedence over a wrong root type.
      return new SettingsNavigateAutomaticallyBinding((NightmodeScrollView) rootView, description,
          navigateAutomatically);
    }
    // id still holds the lookup that broke out, and getResourceName turns it into the full
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
