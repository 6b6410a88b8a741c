/*
 * Wraps the fragment_settings_my_vehicle layout. inflate builds the tree, and bind finds a
 * separator view and two SettingsNormalLayout rows under the ScrollView root, failing with the
 * first missing ID if any is absent.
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
 * View binding for the fragment_settings_my_vehicle layout.
 */
public final class FragmentSettingsMyVehicleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Held under the name sep but looked up by the ID separator in bind.
   */
  @NonNull
  public final View sep;

  @NonNull
  public final SettingsNormalLayout settingsHomeVehicle;

  @NonNull
  public final SettingsNormalLayout settingsMapIcon;

  /**
   * Public constructor that stores the views as given, without the presence checks or the root
   * cast done in bind.
   */
  public FragmentSettingsMyVehicleBinding(@NonNull ScrollView rootView, @NonNull View sep,
      @NonNull SettingsNormalLayout settingsHomeVehicle,
      @NonNull SettingsNormalLayout settingsMapIcon) {
    this.rootView = rootView;
    this.sep = sep;
    this.settingsHomeVehicle = settingsHomeVehicle;
    this.settingsMapIcon = settingsMapIcon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsMyVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must place getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsMyVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root itself; parent only lends layout
    // params, and attaching follows below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_my_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsMyVehicleBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup so that a break leaves id set to the missing
    // view. For example, if only settingsMapIcon is absent, the two earlier lookups succeed and
    // the message names settingsMapIcon.
    missingId: {
      id = R.id.separator;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.settingsHomeVehicle;
      SettingsNormalLayout settingsHomeVehicle = ViewBindings.findChildViewById(rootView, id);
      if (settingsHomeVehicle == null) {
        break missingId;
      }

      id = R.id.settingsMapIcon;
      SettingsNormalLayout settingsMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsMapIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not a ScrollView.
      return new FragmentSettingsMyVehicleBinding((ScrollView) rootView, sep, settingsHomeVehicle,
          settingsMapIcon);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
