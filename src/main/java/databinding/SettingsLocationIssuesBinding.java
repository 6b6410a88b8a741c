/*
 * Gives typed access to eight fixed children of fragment_settings_location_issues under its
 * night-mode scroll-view root: five setting rows, two section headers and the linear content
 * container. An instance comes from inflate, which inflates and then calls bind, or from bind
 * alone for a tree inflated elsewhere. bind resolves every child before calling the constructor,
 * so a binding built that way never holds a missing view.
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
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.settings.SettingsHeaderLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_settings_location_issues layout.
 */
public final class SettingsLocationIssuesBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, the accessor the ViewBinding interface
   * requires.
   */
  @NonNull
  private final NightmodeScrollView rootView;

  @NonNull
  public final SettingsNormalLayout alertNotification;

  @NonNull
  public final SettingsNormalLayout altLocationProvider;

  @NonNull
  public final SettingsNormalLayout alwaysPermission;

  @NonNull
  public final SettingsNormalLayout batteryOptimization;

  @NonNull
  public final SettingsNormalLayout batterySettings;

  @NonNull
  public final NightmodeLinearLayout mainContent;

  @NonNull
  public final SettingsHeaderLayout titleCommon;

  @NonNull
  public final SettingsHeaderLayout titleNotification;

  public SettingsLocationIssuesBinding(@NonNull NightmodeScrollView rootView,
      @NonNull SettingsNormalLayout alertNotification,
      @NonNull SettingsNormalLayout altLocationProvider,
      @NonNull SettingsNormalLayout alwaysPermission,
      @NonNull SettingsNormalLayout batteryOptimization,
      @NonNull SettingsNormalLayout batterySettings, @NonNull NightmodeLinearLayout mainContent,
      @NonNull SettingsHeaderLayout titleCommon, @NonNull SettingsHeaderLayout titleNotification) {
    this.rootView = rootView;
    this.alertNotification = alertNotification;
    this.altLocationProvider = altLocationProvider;
    this.alwaysPermission = alwaysPermission;
    this.batteryOptimization = batteryOptimization;
    this.batterySettings = batterySettings;
    this.mainContent = mainContent;
    this.titleCommon = titleCommon;
    this.titleNotification = titleNotification;
  }

  @Override
  @NonNull
  public NightmodeScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLocationIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLocationIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false; the actual
    // attach happens below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_location_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLocationIssuesBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after a break still knows which lookup
    // failed.
    int id;
    // Lookups run in field order and stop at the first null; for example, if alwaysPermission is
    // absent, alertNotification and altLocationProvider are found, the third lookup breaks out,
    // and the remaining five ids are never searched.
    missingId: {
      id = R.id.alertNotification;
      SettingsNormalLayout alertNotification = ViewBindings.findChildViewById(rootView, id);
      if (alertNotification == null) {
        break missingId;
      }

      id = R.id.altLocationProvider;
      SettingsNormalLayout altLocationProvider = ViewBindings.findChildViewById(rootView, id);
      if (altLocationProvider == null) {
        break missingId;
      }

      id = R.id.alwaysPermission;
      SettingsNormalLayout alwaysPermission = ViewBindings.findChildViewById(rootView, id);
      if (alwaysPermission == null) {
        break missingId;
      }

      id = R.id.batteryOptimization;
      SettingsNormalLayout batteryOptimization = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimization == null) {
        break missingId;
      }

      id = R.id.batterySettings;
      SettingsNormalLayout batterySettings = ViewBindings.findChildViewById(rootView, id);
      if (batterySettings == null) {
        break missingId;
      }

      id = R.id.mainContent;
      // The content container is required like the rows, so a layout without mainContent fails
      // here even if every row was found.
      NightmodeLinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.titleCommon;
      SettingsHeaderLayout titleCommon = ViewBindings.findChildViewById(rootView, id);
      if (titleCommon == null) {
        break missingId;
      }

      id = R.id.titleNotification;
      SettingsHeaderLayout titleNotification = ViewBindings.findChildViewById(rootView, id);
      if (titleNotification == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found, so a missing child is reported
      // before a root of the wrong type could raise a ClassCastException.
      return new SettingsLocationIssuesBinding((NightmodeScrollView) rootView, alertNotification,
          altLocationProvider, alwaysPermission, batteryOptimization, batterySettings, mainContent,
          titleCommon, titleNotification);
    }
    // The message carries the resource name of the first missing id, such as
    // package:id/alwaysPermission in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
