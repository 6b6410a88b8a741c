/*
 * Wraps the activity_pro_onboarding layout, whose root is a LinearLayout, and has no child view
 * fields. bind performs no lookups and only casts the root. A root of another type therefore fails
 * with ClassCastException rather than a missing-view exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the activity_pro_onboarding layout.
 */
public final class ProOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** Which of the layouts of this shape the binding holds (set by its users). */
  public final int kind;

  public ProOnboardingBinding(@NonNull LinearLayout rootView, int kind) {
    this.rootView = rootView;
    this.kind = kind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pro_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProOnboardingBinding bind(@NonNull View rootView) {
    // Bindings made here always carry kind 0; any other value can come only from the public
    // constructor.
    return new ProOnboardingBinding((LinearLayout) rootView, 0);
  }
}
