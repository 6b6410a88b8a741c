/*
 * Binds the fragment_settings_parking layout, a ScrollView, to five typed fields: two
 * SettingsNormalLayout rows, a SettingsMultiCheckLayout and two TextViews. inflate creates the
 * view tree and hands its root to bind. bind resolves the five ids in order and builds the holder,
 * so a caller never receives a partly filled binding. A missing id ends in a NullPointerException
 * naming that id; a root of another type ends in a ClassCastException at the cast.
 */
package jj;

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
import nl.talririx.views.settings.SettingsMultiCheckLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_settings_parking layout.
 */
public final class FragmentSettingsParkingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView notificationDescriptionText;

  @NonNull
  public final SettingsMultiCheckLayout parkingNotificationTimeMultiCheck;

  @NonNull
  public final SettingsNormalLayout parkingNotificationToggle;

  @NonNull
  public final SettingsNormalLayout parkingSuggestionToggle;

  @NonNull
  public final TextView suggestionDescriptionText;

  public FragmentSettingsParkingBinding(@NonNull ScrollView rootView,
      @NonNull TextView notificationDescriptionText,
      @NonNull SettingsMultiCheckLayout parkingNotificationTimeMultiCheck,
      @NonNull SettingsNormalLayout parkingNotificationToggle,
      @NonNull SettingsNormalLayout parkingSuggestionToggle,
      @NonNull TextView suggestionDescriptionText) {
    this.rootView = rootView;
    this.notificationDescriptionText = notificationDescriptionText;
    this.parkingNotificationTimeMultiCheck = parkingNotificationTimeMultiCheck;
    this.parkingNotificationToggle = parkingNotificationToggle;
    this.parkingSuggestionToggle = parkingSuggestionToggle;
    this.suggestionDescriptionText = suggestionDescriptionText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root returned here is the new view only because attachToRoot is false. With true the
    // inflater would return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_settings_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsParkingBinding bind(@NonNull View rootView) {
    int id;
    // Example: if parkingNotificationToggle is absent, the first two lookups succeed and id is
    // left at R.id.parkingNotificationToggle. The break then skips the return, and that id is
    // reported below.
    missingId: {
      id = R.id.notificationDescriptionText;
      TextView notificationDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (notificationDescriptionText == null) {
        break missingId;
      }

      id = R.id.parkingNotificationTimeMultiCheck;
      SettingsMultiCheckLayout parkingNotificationTimeMultiCheck = ViewBindings.findChildViewById(rootView, id);
      if (parkingNotificationTimeMultiCheck == null) {
        break missingId;
      }

      id = R.id.parkingNotificationToggle;
      SettingsNormalLayout parkingNotificationToggle = ViewBindings.findChildViewById(rootView, id);
      if (parkingNotificationToggle == null) {
        break missingId;
      }

      id = R.id.parkingSuggestionToggle;
      SettingsNormalLayout parkingSuggestionToggle = ViewBindings.findChildViewById(rootView, id);
      if (parkingSuggestionToggle == null) {
        break missingId;
      }

      id = R.id.suggestionDescriptionText;
      TextView suggestionDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionDescriptionText == null) {
        break missingId;
      }

      // Arguments are positional, and the two SettingsNormalLayout rows share a type. Swapping
      // parkingNotificationToggle and parkingSuggestionToggle here would still compile but bind
      // each field to the wrong row.
      return new FragmentSettingsParkingBinding((ScrollView) rootView, notificationDescriptionText,
          parkingNotificationTimeMultiCheck, parkingNotificationToggle, parkingSuggestionToggle,
          suggestionDescriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
