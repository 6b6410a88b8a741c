/*
 * Gives typed access to the fourteen settings rows of the fragment_settings_advanced layout, all
 * SettingsNormalLayout views inside a ScrollView root. The inflate overloads inflate the layout
 * and pass its root to bind. bind finds each row by id in a fixed order and builds the binding
 * only when all fourteen exist. The first row not found stops the lookups, and bind throws a
 * NullPointerException naming its id.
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
 * View binding for the fragment_settings_advanced layout.
 */
public final class FragmentSettingsAdvancedBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the root to ScrollView, so the layout's top element must be a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsNormalLayout achievements;

  @NonNull
  public final SettingsNormalLayout calendar;

  @NonNull
  public final SettingsNormalLayout contacts;

  @NonNull
  public final SettingsNormalLayout extraFunctions;

  @NonNull
  public final SettingsNormalLayout language;

  @NonNull
  public final SettingsNormalLayout locationIssues;

  /**
   * The field name keeps the underscore of its layout id, matching R.id.overlay_show used in bind.
   */
  @NonNull
  public final SettingsNormalLayout overlay_show;

  @NonNull
  public final SettingsNormalLayout parking;

  @NonNull
  public final SettingsNormalLayout personalData;

  @NonNull
  public final SettingsNormalLayout melsaVik;

  @NonNull
  public final SettingsNormalLayout socialmediaBlocker;

  @NonNull
  public final SettingsNormalLayout toggleAlertOnExit;

  @NonNull
  public final SettingsNormalLayout vehicleTypes;

  @NonNull
  public final SettingsNormalLayout widget;

  /**
   * Parameters follow the order bind passes them. The constructor stores them without checks, so
   * callers building it directly must supply non-null views themselves.
   */
  public FragmentSettingsAdvancedBinding(@NonNull ScrollView rootView,
      @NonNull SettingsNormalLayout achievements, @NonNull SettingsNormalLayout calendar,
      @NonNull SettingsNormalLayout contacts, @NonNull SettingsNormalLayout extraFunctions,
      @NonNull SettingsNormalLayout language, @NonNull SettingsNormalLayout locationIssues,
      @NonNull SettingsNormalLayout overlay_show, @NonNull SettingsNormalLayout parking,
      @NonNull SettingsNormalLayout personalData, @NonNull SettingsNormalLayout melsaVik,
      @NonNull SettingsNormalLayout socialmediaBlocker,
      @NonNull SettingsNormalLayout toggleAlertOnExit, @NonNull SettingsNormalLayout vehicleTypes,
      @NonNull SettingsNormalLayout widget) {
    this.rootView = rootView;
    this.achievements = achievements;
    this.calendar = calendar;
    this.contacts = contacts;
    this.extraFunctions = extraFunctions;
    this.language = language;
    this.locationIssues = locationIssues;
    this.overlay_show = overlay_show;
    this.parking = parking;
    this.personalData = personalData;
    this.melsaVik = melsaVik;
    this.socialmediaBlocker = socialmediaBlocker;
    this.toggleAlertOnExit = toggleAlertOnExit;
    this.vehicleTypes = vehicleTypes;
    this.widget = widget;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches nor gives a parent, so no container turns the root's layout attributes into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout's own root, as bind expects.
    View root = inflater.inflate(R.layout.fragment_settings_advanced, parent, false);
    if (attachToParent) {
      // Attaching here means attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAdvancedBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it names the lookup that failed.
    int id;
    // Labelled block: each failed lookup breaks out to the error code below, and success returns
    // from inside, so that code runs only on a missing view.
    missingId: {
      id = R.id.achievements;
      SettingsNormalLayout achievements = ViewBindings.findChildViewById(rootView, id);
      if (achievements == null) {
        break missingId;
      }

      id = R.id.calendar;
      SettingsNormalLayout calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.contacts;
      SettingsNormalLayout contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.extraFunctions;
      SettingsNormalLayout extraFunctions = ViewBindings.findChildViewById(rootView, id);
      if (extraFunctions == null) {
        break missingId;
      }

      id = R.id.language;
      SettingsNormalLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.locationIssues;
      SettingsNormalLayout locationIssues = ViewBindings.findChildViewById(rootView, id);
      if (locationIssues == null) {
        break missingId;
      }

      id = R.id.overlay_show;
      SettingsNormalLayout overlay_show = ViewBindings.findChildViewById(rootView, id);
      if (overlay_show == null) {
        break missingId;
      }

      id = R.id.parking;
      SettingsNormalLayout parking = ViewBindings.findChildViewById(rootView, id);
      if (parking == null) {
        break missingId;
      }

      id = R.id.personalData;
      SettingsNormalLayout personalData = ViewBindings.findChildViewById(rootView, id);
      if (personalData == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing. For example, if both
      // melsaVik and widget are absent, melsaVik is reported because it is checked first.
      id = R.id.melsaVik;
      SettingsNormalLayout melsaVik = ViewBindings.findChildViewById(rootView, id);
      if (melsaVik == null) {
        break missingId;
      }

      id = R.id.socialmediaBlocker;
      SettingsNormalLayout socialmediaBlocker = ViewBindings.findChildViewById(rootView, id);
      if (socialmediaBlocker == null) {
        break missingId;
      }

      id = R.id.toggleAlertOnExit;
      SettingsNormalLayout toggleAlertOnExit = ViewBindings.findChildViewById(rootView, id);
      if (toggleAlertOnExit == null) {
        break missingId;
      }

      id = R.id.vehicleTypes;
      SettingsNormalLayout vehicleTypes = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypes == null) {
        break missingId;
      }

      id = R.id.widget;
      SettingsNormalLayout widget = ViewBindings.findChildViewById(rootView, id);
      if (widget == null) {
        break missingId;
      }

      // The ScrollView cast is made only after every lookup succeeded.
      return new FragmentSettingsAdvancedBinding((ScrollView) rootView, achievements, calendar,
          contacts, extraFunctions, language, locationIssues, overlay_show, parking, personalData,
          melsaVik, socialmediaBlocker, toggleAlertOnExit, vehicleTypes, widget);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
