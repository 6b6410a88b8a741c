/*
 * Binds the fragment_settings_widget layout, a ScrollView with two SettingsNormalLayout rows found
 * under R.id.homeTime and R.id.workTime. inflate creates the view and attaches it when asked, then
 * bind looks up both rows in that order. bind returns the holder, or throws a NullPointerException
 * naming the first missing id.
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
 * View binding for the fragment_settings_widget layout.
 */
public final class FragmentSettingsWidgetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingsNormalLayout homeTime;

  @NonNull
  public final SettingsNormalLayout workTime;

  public FragmentSettingsWidgetBinding(@NonNull ScrollView rootView,
      @NonNull SettingsNormalLayout homeTime, @NonNull SettingsNormalLayout workTime) {
    this.rootView = rootView;
    this.homeTime = homeTime;
    this.workTime = workTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed when attachToParent is false. The root then receives no layout
    // parameters from a parent during inflation.
    View root = inflater.inflate(R.layout.fragment_settings_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeTime;
      SettingsNormalLayout homeTime = ViewBindings.findChildViewById(rootView, id);
      if (homeTime == null) {
        break missingId;
      }

      id = R.id.workTime;
      SettingsNormalLayout workTime = ViewBindings.findChildViewById(rootView, id);
      if (workTime == null) {
        break missingId;
      }

      // homeTime and workTime share a type, so only the argument order keeps them apart. If they
      // are swapped here, each field points at the other row.
      return new FragmentSettingsWidgetBinding((ScrollView) rootView, homeTime, workTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
