/*
 * Inflates or binds the overlay_view layout, exposing its root ConstraintLayout and two text
 * views. Both inflate paths end in bind, which looks up text115 and then text120, and throws
 * naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the overlay_view layout.
 */
public final class OverlayViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text115;

  @NonNull
  public final TextView text120;

  private OverlayViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text115,
      @NonNull TextView text120) {
    this.rootView = rootView;
    this.text115 = text115;
    this.text120 = text120;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only lends its layout parameters to the root; the view joins the
    // parent through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.overlay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text115;
      TextView text115 = ViewBindings.findChildViewById(rootView, id);
      if (text115 == null) {
        break missingId;
      }

      id = R.id.text120;
      TextView text120 = ViewBindings.findChildViewById(rootView, id);
      if (text120 == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; otherwise
      // ClassCastException is thrown after both text views were found.
      return new OverlayViewBinding((ConstraintLayout) rootView, text115, text120);
    }
    // If text115 is found but text120 is not, for example, id is R.id.text120 here and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
