/*
 * Binds the achievement_log_in layout, which has no child lookups. Its ConstraintLayout root is
 * exposed both through getRoot and as rootLayout.
 */
package app.binding;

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
 * View binding for the achievement_log_in layout.
 */
public final class AchievementLogInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  private AchievementLogInBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    // rootLayout is the same object as rootView, so anything done through either field affects one
    // and the same view.
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementLogInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AchievementLogInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters. When attachToParent is true it must be
    // non-null, because the view is then added to it by hand.
    View root = inflater.inflate(R.layout.achievement_log_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementLogInBinding bind(@NonNull View rootView) {
    // No lookup happens; the cast alone checks the view, and a root that is not a ConstraintLayout
    // throws ClassCastException.
    return new AchievementLogInBinding((ConstraintLayout) rootView);
  }
}
