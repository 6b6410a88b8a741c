/*
 * Holds the scroll-view root of fragment_settings_mapview and five children: three setting rows,
 * automaticZoom, northAlwaysUp and reportsAhead, and two description texts. Instances come from
 * bind, directly or through inflate, and bind refuses to build one unless all five children exist.
 * The root is reachable both through getRoot and through the public root field, which point at the
 * same object.
 */
package databinding;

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
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_settings_mapview layout.
 */
public final class SettingsMapviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /** The root view, under the name the map-view settings page reads it by. */
  @NonNull
  public final ScrollView root;

  @NonNull
  public final SettingsNormalLayout automaticZoom;

  @NonNull
  public final TextView automaticZoomDescription;

  @NonNull
  public final SettingsNormalLayout northAlwaysUp;

  @NonNull
  public final SettingsNormalLayout reportsAhead;

  @NonNull
  public final TextView reportsAheadDescription;

  public SettingsMapviewBinding(@NonNull ScrollView rootView,
      @NonNull SettingsNormalLayout automaticZoom, @NonNull TextView automaticZoomDescription,
      @NonNull SettingsNormalLayout northAlwaysUp, @NonNull SettingsNormalLayout reportsAhead,
      @NonNull TextView reportsAheadDescription) {
    this.rootView = rootView;
    // Both fields receive the same object, so getRoot() and root are interchangeable and neither
    // can be swapped, since both are final.
    this.root = rootView;
    this.automaticZoom = automaticZoom;
    this.automaticZoomDescription = automaticZoomDescription;
    this.northAlwaysUp = northAlwaysUp;
    this.reportsAhead = reportsAhead;
    this.reportsAheadDescription = reportsAheadDescription;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMapviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsMapviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation; attaching is done separately and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_mapview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsMapviewBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failure path below can name the lookup that broke out.
    int id;
    // Rows and their descriptions are checked in field order; for example, if
    // reportsAheadDescription is missing, the first four are found, the fifth breaks out, and the
    // error names reportsAheadDescription.
    missingId: {
      id = R.id.automaticZoom;
      SettingsNormalLayout automaticZoom = ViewBindings.findChildViewById(rootView, id);
      if (automaticZoom == null) {
        break missingId;
      }

      id = R.id.automaticZoomDescription;
      TextView automaticZoomDescription = ViewBindings.findChildViewById(rootView, id);
      if (automaticZoomDescription == null) {
        break missingId;
      }

      id = R.id.northAlwaysUp;
      SettingsNormalLayout northAlwaysUp = ViewBindings.findChildViewById(rootView, id);
      if (northAlwaysUp == null) {
        break missingId;
      }

      id = R.id.reportsAhead;
      SettingsNormalLayout reportsAhead = ViewBindings.findChildViewById(rootView, id);
      if (reportsAhead == null) {
        break missingId;
      }

      id = R.id.reportsAheadDescription;
      TextView reportsAheadDescription = ViewBindings.findChildViewById(rootView, id);
      if (reportsAheadDescription == null) {
        break missingId;
      }

      // Casting the root last means a missing child is reported before any ClassCastException for
      // a root that is not a ScrollView.
      return new SettingsMapviewBinding((ScrollView) rootView, automaticZoom,
          automaticZoomDescription, northAlwaysUp, reportsAhead, reportsAheadDescription);
    }
    // Reached only through a break, with id set to the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
