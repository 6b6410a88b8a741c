/*
 * Binds the fragment_settings_cits_base_url layout, whose NightmodeScrollView root contains a
 * single SettingsMultiCheckLayout. inflate creates and optionally attaches the tree, and bind
 * resolves that one child by id or throws naming it.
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
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.settings.SettingsMultiCheckLayout;

/**
 * View binding for the fragment_settings_cits_base_url layout.
 */
public final class CitsBaseUrlBinding implements ViewBinding {
  @NonNull
  private final NightmodeScrollView rootView;

  @NonNull
  public final SettingsMultiCheckLayout citsBaseUrl;

  /**
   * This constructor is public, so a caller holding the two views can build a binding directly.
   * That path skips bind's lookup and type checks.
   */
  public CitsBaseUrlBinding(@NonNull NightmodeScrollView rootView,
      @NonNull SettingsMultiCheckLayout citsBaseUrl) {
    this.rootView = rootView;
    this.citsBaseUrl = citsBaseUrl;
  }

  @Override
  @NonNull
  public NightmodeScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CitsBaseUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitsBaseUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflation, so the returned root is always the scroll view
    // and never the parent.
    View root = inflater.inflate(R.layout.fragment_settings_cits_base_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitsBaseUrlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.citsBaseUrl;
      SettingsMultiCheckLayout citsBaseUrl = ViewBindings.findChildViewById(rootView, id);
      if (citsBaseUrl == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a NightmodeScrollView.
      return new CitsBaseUrlBinding((NightmodeScrollView) rootView, citsBaseUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
