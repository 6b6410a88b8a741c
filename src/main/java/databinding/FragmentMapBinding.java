/*
 * Holds the fragment_map root FrameLayout and an optional topOverlay view; bind never throws for a
 * missing child and simply stores null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the fragment_map layout.
 */
public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when the inflated layout has no view with ID topOverlay, so callers must check before
   * use.
   */
  @Nullable
  public final View topOverlay;

  /**
   * Private, so instances come only from bind or inflate.
   */
  private FragmentMapBinding(@NonNull FrameLayout rootView, @Nullable View topOverlay) {
    this.rootView = rootView;
    this.topOverlay = topOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // No null check: the result goes into the binding as is.
    View topOverlay = ViewBindings.findChildViewById(rootView, R.id.topOverlay);
    return new FragmentMapBinding((FrameLayout) rootView, topOverlay);
  }
}
