/*
 * Holds the activity_parking_onboarding layout's root and its toolbar. Callers get an instance
 * through inflate, which builds the tree and passes the root on, or through bind on a tree they
 * already have. bind finds the toolbar under the root and refuses to build a holder without it.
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
 * View binding for the activity_parking_onboarding layout.
 */
public final class ParkingOnboardingBinding implements ViewBinding {
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeToolbar parkingOnboardingToolbar;

  public ParkingOnboardingBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeToolbar parkingOnboardingToolbar) {
    this.rootView = rootView;
    this.parkingOnboardingToolbar = parkingOnboardingToolbar;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_parking_onboarding, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true; a null parent then fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches the views below rootView, so the toolbar must be a descendant of the
      // root.
      id = R.id.parkingOnboardingToolbar;
      NightmodeToolbar parkingOnboardingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (parkingOnboardingToolbar == null) {
        break missingId;
      }

      return new ParkingOnboardingBinding((NightmodeConstraintLayout) rootView,
          parkingOnboardingToolbar);
    }
    // Reached only when the toolbar was not found; id still holds its id, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
