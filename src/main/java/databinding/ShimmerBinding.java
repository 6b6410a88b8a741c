/*
 * Wraps the shimmer layout, whose root is itself a ShimmerFrameLayout; bind looks up no children,
 * so the binding holds only that root, under two names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import nl.talririx.R;

/**
 * View binding for the shimmer layout.
 */
public final class ShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout root;

  public ShimmerBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
    // Both fields hold the same object, so root and getRoot() always agree.
    this.root = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerBinding bind(@NonNull View rootView) {
    // With no children to find there is no missing-view error path; the only failure is a
    // ClassCastException when the view passed is not a ShimmerFrameLayout.
    return new ShimmerBinding((ShimmerFrameLayout) rootView);
  }
}
