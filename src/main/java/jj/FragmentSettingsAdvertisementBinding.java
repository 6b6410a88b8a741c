/*
 * Holds typed references to the views of the fragment_settings_advertisement layout, whose root is
 * a ScrollView. Both inflate overloads create the view tree and pass its root to bind. bind looks
 * up the separator and the advertisement toggle row by id and builds the holder. If a lookup
 * fails, it throws and names the first id it could not find.
 */
package jj;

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
 * View binding for the fragment_settings_advertisement layout.
 */
public final class FragmentSettingsAdvertisementBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final SettingsNormalLayout toggleAdvertisement;

  public FragmentSettingsAdvertisementBinding(@NonNull ScrollView rootView, @NonNull View separator,
      @NonNull SettingsNormalLayout toggleAdvertisement) {
    this.rootView = rootView;
    this.separator = separator;
    this.toggleAdvertisement = toggleAdvertisement;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so that it returns the inflated root itself rather than parent.
    // A non-null parent still supplies layout parameters, and attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_settings_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAdvertisementBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the first missing view.
    // The code after the block turns that id into its resource name for the message.
    missingId: {
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toggleAdvertisement;
      SettingsNormalLayout toggleAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (toggleAdvertisement == null) {
        break missingId;
      }

      // The root is cast to ScrollView, so a root of any other type throws ClassCastException even
      // when both children are present.
      return new FragmentSettingsAdvertisementBinding((ScrollView) rootView, separator,
          toggleAdvertisement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
