/*
 * Wraps the activity_onboarding layout, whose only bound view is its ConstraintLayout root. Unlike
 * the bindings with child views, bind performs no lookups and cannot report a missing id; it only
 * casts the root.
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

/**
 * View binding for the activity_onboarding layout.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  /**
   * Public, so callers can read the root either through this field or through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityOnboardingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException. Nothing else about the tree is checked.
    return new ActivityOnboardingBinding((ConstraintLayout) rootView);
  }
}
