/*
 * Gives typed access to the views of the fragment_pro_onboarding_start layout. Either inflate
 * overload inflates the layout and passes its root to bind. bind finds the continue button, the
 * skip text view and the status bar offset view by id, and builds the binding only when all three
 * exist. Otherwise it throws a NullPointerException naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.views.BlueGradientButton;

/**
 * View binding for the fragment_pro_onboarding_start layout.
 */
public final class FragmentProOnboardingStartBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot. bind casts the inflated root to ConstraintLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlueGradientButton continueButton;

  @NonNull
  public final TextView skipOnboardingButton;

  @NonNull
  public final View statusBarOffsetView;

  public FragmentProOnboardingStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlueGradientButton continueButton, @NonNull TextView skipOnboardingButton,
      @NonNull View statusBarOffsetView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.skipOnboardingButton = skipOnboardingButton;
    this.statusBarOffsetView = statusBarOffsetView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProOnboardingStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProOnboardingStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root comes back; a non-null parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_pro_onboarding_start, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here, so a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProOnboardingStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continueButton;
      BlueGradientButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.skipOnboardingButton;
      TextView skipOnboardingButton = ViewBindings.findChildViewById(rootView, id);
      if (skipOnboardingButton == null) {
        break missingId;
      }

      id = R.id.statusBarOffsetView;
      View statusBarOffsetView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarOffsetView == null) {
        break missingId;
      }

      return new FragmentProOnboardingStartBinding((ConstraintLayout) rootView, continueButton,
          skipOnboardingButton, statusBarOffsetView);
    }
    // id still holds the lookup that returned null, so the message names the first missing view in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
