/*
 * Binds the fragment_onboarding_light_finish layout, a ConstraintLayout root holding a MultiButton
 * and a nested ConstraintLayout, to typed fields. inflate creates the tree and passes it to bind,
 * which requires both children and throws a NullPointerException naming the first ID it cannot
 * find.
 */
package databinding;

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
 * View binding for the fragment_onboarding_light_finish layout.
 */
public final class FragmentOnboardingLightFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiButton button;

  @NonNull
  public final ConstraintLayout confettiLayout;

  /**
   * Public, so a caller can also build the binding from views it already has, bypassing bind's
   * lookups.
   */
  public FragmentOnboardingLightFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiButton button, @NonNull ConstraintLayout confettiLayout) {
    this.rootView = rootView;
    this.button = button;
    this.confettiLayout = confettiLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLightFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLightFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only shapes layout params; attaching, when asked, happens
    // through addView next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_light_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLightFinishBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it holds the missing view's ID; if button is
    // absent, confettiLayout is never searched.
    missingId: {
      id = R.id.button;
      MultiButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.confettiLayout;
      ConstraintLayout confettiLayout = ViewBindings.findChildViewById(rootView, id);
      if (confettiLayout == null) {
        break missingId;
      }

      return new FragmentOnboardingLightFinishBinding((ConstraintLayout) rootView, button,
          confettiLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
