/*
 * Wraps an inflated fragment_settings_language tree so callers get its scroll-view root and its
 * single multi-check child as typed fields instead of looking ids up each time. Callers either go
 * through inflate, which ends in bind, or pass an already inflated tree straight to bind, which
 * throws when the child is absent.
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
import nl.talririx.views.settings.SettingsMultiCheckLayout;

/**
 * View binding for the fragment_settings_language layout.
 */
public final class SettingsLanguageBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsMultiCheckLayout languageMultiCheck;

  public SettingsLanguageBinding(@NonNull ScrollView rootView,
      @NonNull SettingsMultiCheckLayout languageMultiCheck) {
    this.rootView = rootView;
    this.languageMultiCheck = languageMultiCheck;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without attaching, so the addView below is the only attach; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.languageMultiCheck;
      SettingsMultiCheckLayout languageMultiCheck = ViewBindings.findChildViewById(rootView, id);
      if (languageMultiCheck == null) {
        break missingId;
      }

      return new SettingsLanguageBinding((ScrollView) rootView, languageMultiCheck);
    }
    // Reached only after the break, with id still holding the lookup that failed, so the message
    // ends in a name of the form package:id/languageMultiCheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
