/*
 * Wraps the root of the view_information_alert layout as a ConstraintLayout. The binding exposes
 * no child views, so bind has no lookups and cannot report a missing id.
 */
package nl.talririx.databinding;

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
 * View binding for the view_information_alert layout.
 */
public final class ViewInformationAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewInformationAlertBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInformationAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInformationAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_information_alert, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInformationAlertBinding bind(@NonNull View rootView) {
    // The only check is the cast: a root that is not a ConstraintLayout throws ClassCastException.
    return new ViewInformationAlertBinding((ConstraintLayout) rootView);
  }
}
