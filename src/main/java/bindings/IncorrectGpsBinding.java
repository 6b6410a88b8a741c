/*
 * Binds the incorrect-GPS activity layout: a RelativeLayout root with a close TextView, an
 * open-settings MultiButton, a Switch and incorrectGpsSwitchContainer, a LinearLayout. inflate
 * inflates the layout and delegates to bind. bind finds all four views in order or throws a
 * NullPointerException carrying the first missing resource name.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;

/**
 * View binding for the activity_incorrect_gps layout.
 */
public final class IncorrectGpsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a TextView. Button subclasses TextView, so a Button under this id would also bind.
   */
  @NonNull
  public final TextView incorrectGpsBtnClose;

  @NonNull
  public final MultiButton incorrectGpsBtnOpenSettings;

  /**
   * This is the platform android.widget.Switch, not the AppCompat SwitchCompat used elsewhere.
   */
  @NonNull
  public final Switch incorrectGpsSwitch;

  @NonNull
  public final LinearLayout incorrectGpsSwitchContainer;

  public IncorrectGpsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView incorrectGpsBtnClose, @NonNull MultiButton incorrectGpsBtnOpenSettings,
      @NonNull Switch incorrectGpsSwitch, @NonNull LinearLayout incorrectGpsSwitchContainer) {
    this.rootView = rootView;
    this.incorrectGpsBtnClose = incorrectGpsBtnClose;
    this.incorrectGpsBtnOpenSettings = incorrectGpsBtnOpenSettings;
    this.incorrectGpsSwitch = incorrectGpsSwitch;
    this.incorrectGpsSwitchContainer = incorrectGpsSwitchContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncorrectGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent for layout parameters but never lets the inflater attach, so the layout root
   * is what reaches bind. With attachToParent true, parent must be non-null for addView.
   */
  @NonNull
  public static IncorrectGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_incorrect_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncorrectGpsBinding bind(@NonNull View rootView) {
    int id;
    // If incorrectGpsSwitchContainer is missing, the three earlier lookups succeed and id equals
    // R.id.incorrectGpsSwitchContainer at the break, so that name appears in the exception.
    missingId: {
      id = R.id.incorrectGpsBtnClose;
      TextView incorrectGpsBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (incorrectGpsBtnClose == null) {
        break missingId;
      }

      id = R.id.incorrectGpsBtnOpenSettings;
      MultiButton incorrectGpsBtnOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (incorrectGpsBtnOpenSettings == null) {
        break missingId;
      }

      id = R.id.incorrectGpsSwitch;
      Switch incorrectGpsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (incorrectGpsSwitch == null) {
        break missingId;
      }

      id = R.id.incorrectGpsSwitchContainer;
      LinearLayout incorrectGpsSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (incorrectGpsSwitchContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type raises
      // ClassCastException.
      return new IncorrectGpsBinding((RelativeLayout) rootView, incorrectGpsBtnClose,
          incorrectGpsBtnOpenSettings, incorrectGpsSwitch, incorrectGpsSwitchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
