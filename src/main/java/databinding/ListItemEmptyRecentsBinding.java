/*
 * Wraps the list_item_empty_recents layout, whose root is a ConstraintLayout and which exposes no
 * child views. bind only casts the root, so it never throws the missing-view exception.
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
 * View binding for the list_item_empty_recents layout.
 */
public final class ListItemEmptyRecentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public ListItemEmptyRecentsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEmptyRecentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemEmptyRecentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but attached only by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_empty_recents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEmptyRecentsBinding bind(@NonNull View rootView) {
    // Fails with ClassCastException if rootView is not a ConstraintLayout.
    return new ListItemEmptyRecentsBinding((ConstraintLayout) rootView);
  }
}
