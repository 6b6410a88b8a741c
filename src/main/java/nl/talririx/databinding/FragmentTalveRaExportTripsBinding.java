/*
 * Binds the fragment_trip_logging_export_trips layout, whose root is a NightmodeScrollView, to
 * three SettingsNormalLayout rows and a MultiButton. inflate inflates that resource and passes the
 * root to bind; bind resolves the four views in order and either builds the binding or throws
 * NullPointerException naming the first id it could not find.
 */
package nl.talririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_trip_logging_export_trips layout.
 */
public final class FragmentTalveRaExportTripsBinding implements ViewBinding {
  @NonNull
  private final NightmodeScrollView rootView;

  @NonNull
  public final SettingsNormalLayout dateSetting;

  @NonNull
  public final MultiButton exportAction;

  @NonNull
  public final SettingsNormalLayout fileTypeSetting;

  @NonNull
  public final SettingsNormalLayout tripTypesSetting;

  /**
   * All three settings rows and the button are required; none of the fields can be null once
   * built.
   */
  private FragmentTalveRaExportTripsBinding(@NonNull NightmodeScrollView rootView,
      @NonNull SettingsNormalLayout dateSetting, @NonNull MultiButton exportAction,
      @NonNull SettingsNormalLayout fileTypeSetting,
      @NonNull SettingsNormalLayout tripTypesSetting) {
    this.rootView = rootView;
    this.dateSetting = dateSetting;
    this.exportAction = exportAction;
    this.fileTypeSetting = fileTypeSetting;
    this.tripTypesSetting = tripTypesSetting;
  }

  @Override
  @NonNull
  public NightmodeScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTalveRaExportTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTalveRaExportTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is left to addView, so bind sees
    // the same root either way.
    View root = inflater.inflate(R.layout.fragment_trip_logging_export_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTalveRaExportTripsBinding bind(@NonNull View rootView) {
    // Set before each lookup so the shared throw names the lookup that failed: if fileTypeSetting
    // is absent, id is R.id.fileTypeSetting and tripTypesSetting is never searched.
    int id;
    missingId: {
      id = R.id.dateSetting;
      SettingsNormalLayout dateSetting = ViewBindings.findChildViewById(rootView, id);
      if (dateSetting == null) {
        break missingId;
      }

      id = R.id.exportAction;
      MultiButton exportAction = ViewBindings.findChildViewById(rootView, id);
      if (exportAction == null) {
        break missingId;
      }

      id = R.id.fileTypeSetting;
      SettingsNormalLayout fileTypeSetting = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeSetting == null) {
        break missingId;
      }

      id = R.id.tripTypesSetting;
      SettingsNormalLayout tripTypesSetting = ViewBindings.findChildViewById(rootView, id);
      if (tripTypesSetting == null) {
        break missingId;
      }

      // The root must be a NightmodeScrollView; another root type throws ClassCastException here.
      return new FragmentTalveRaExportTripsBinding((NightmodeScrollView) rootView, dateSetting,
          exportAction, fileTypeSetting, tripTypesSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
