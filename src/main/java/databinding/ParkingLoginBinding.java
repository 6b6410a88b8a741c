/*
 * Turns the activity_parking_login layout into a typed holder for its root and toolbar. inflate
 * builds the view tree, optionally attaches it, and passes the root to bind, which finds the
 * toolbar under that root and builds the instance. A missing toolbar ends in a
 * NullPointerException that names the id, and a root of another type ends in a ClassCastException.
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
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.nightmode.NightmodeToolbar;

/**
 * View binding for the activity_parking_login layout.
 */
public final class ParkingLoginBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeToolbar parkingLoginToolbar;

  public ParkingLoginBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeToolbar parkingLoginToolbar) {
    this.rootView = rootView;
    this.parkingLoginToolbar = parkingLoginToolbar;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root by hand, so an attached call still returns this
    // layout's root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_parking_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.parkingLoginToolbar;
      NightmodeToolbar parkingLoginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (parkingLoginToolbar == null) {
        break missingId;
      }

      return new ParkingLoginBinding((NightmodeConstraintLayout) rootView, parkingLoginToolbar);
    }
    // Turns the numeric id into its resource name, so the error names the missing view in readable
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
