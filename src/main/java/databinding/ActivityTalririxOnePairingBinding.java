/*
 * Wraps the activity_talririx_one_pairing layout so callers can inflate it or adopt an existing
 * tree and get back its FrameLayout root. The layout exposes no child views, so binding does no id
 * lookups.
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
 * View binding for the activity_talririx_one_pairing layout.
 */
public final class ActivityTalririxOnePairingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityTalririxOnePairingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTalririxOnePairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTalririxOnePairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. parent only supplies layout parameters, and
    // attaching happens by hand below, so attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.activity_talririx_one_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTalririxOnePairingBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given view is not a FrameLayout.
    return new ActivityTalririxOnePairingBinding((FrameLayout) rootView);
  }
}
