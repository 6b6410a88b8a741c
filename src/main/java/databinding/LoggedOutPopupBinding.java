/*
 * Wraps the logged_out_popup layout, which exposes no child views, so the binding holds only its
 * ConstraintLayout root. The private constructor means instances come only from inflate or bind.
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
 * View binding for the logged_out_popup layout.
 */
public final class LoggedOutPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LoggedOutPopupBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoggedOutPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoggedOutPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.logged_out_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoggedOutPopupBinding bind(@NonNull View rootView) {
    // No ID lookups happen here; the only failure is a ClassCastException if rootView is not a
    // ConstraintLayout.
    return new LoggedOutPopupBinding((ConstraintLayout) rootView);
  }
}
