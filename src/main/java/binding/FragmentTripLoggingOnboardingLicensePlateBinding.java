/*
 * Binds the licence plate step of the trip logging onboarding. Only the submit button is looked up
 * by id, and the root is kept as a ConstraintLayout. inflate inflates the layout and hands its
 * root to bind. If the button is missing, bind throws a NullPointerException naming its resource.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;

/**
 * View binding for the fragment_trip_logging_onboarding_license_plate layout.
 */
public final class FragmentTripLoggingOnboardingLicensePlateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiButton submitButton;

  /**
   * The constructor is private, so a binding can only come from inflate or bind.
   */
  private FragmentTripLoggingOnboardingLicensePlateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiButton submitButton) {
    this.rootView = rootView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripLoggingOnboardingLicensePlateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's own layout_ attributes on its root are not applied until a
    // parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripLoggingOnboardingLicensePlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout's root reaches bind, whether or not the parent adds it
    // afterwards.
    View root = inflater.inflate(R.layout.fragment_trip_logging_onboarding_license_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripLoggingOnboardingLicensePlateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The one required lookup. Without this view the step has no button to submit with.
      id = R.id.submitButton;
      MultiButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast fails if the layout's root is not a ConstraintLayout.
      return new FragmentTripLoggingOnboardingLicensePlateBinding((ConstraintLayout) rootView,
          submitButton);
    }
    // Here id is submitButton, the only id that is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
