/*
 * Binds the trip-export layout, whose root is a NightmodeScrollView, to its single required
 * fileTypeSetting child; bind throws a NullPointerException naming that id if the child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.nightmode.NightmodeScrollView;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * View binding for the fragment_trip_logging_export_trips layout.
 */
public final class TalveRaExportBinding implements ViewBinding {
  @NonNull
  private final NightmodeScrollView rootView;

  @NonNull
  public final SettingsNormalLayout fileTypeSetting;

  /**
   * Private, so instances come only from bind.
   */
  private TalveRaExportBinding(@NonNull NightmodeScrollView rootView,
      @NonNull SettingsNormalLayout fileTypeSetting) {
    this.rootView = rootView;
    this.fileTypeSetting = fileTypeSetting;
  }

  @Override
  @NonNull
  public NightmodeScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TalveRaExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalveRaExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only lends layout params; a true attachToParent with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_trip_logging_export_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalveRaExportBinding bind(@NonNull View rootView) {
    // With one lookup, the only id the throw can ever report is R.id.fileTypeSetting.
    int id;
    missingId: {
      id = R.id.fileTypeSetting;
      SettingsNormalLayout fileTypeSetting = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeSetting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NightmodeScrollView.
      return new TalveRaExportBinding((NightmodeScrollView) rootView, fileTypeSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
