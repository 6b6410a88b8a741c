/*
 * Wraps the popup_message layout's root ConstraintLayout and exposes no child views. The
 * constructor is private, so inflate or bind is the only way to get an instance, and bind does no
 * lookups and only casts the given view.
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
 * View binding for the popup_message layout.
 */
public final class PopupMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PopupMessageBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only on request; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMessageBinding bind(@NonNull View rootView) {
    // No child is checked, so any ConstraintLayout is accepted; another view type throws
    // ClassCastException.
    return new PopupMessageBinding((ConstraintLayout) rootView);
  }
}
