/*
 * Binds the view_matrixsign_large layout to its FrameLayout root and one ImageView. It uses the
 * same matrixSignIcon id as ViewMatrixsignBinding but inflates a different layout. Both bindings
 * offer a matrixSignIcon field of the same type, but they share no type except ViewBinding, so
 * code written against one cannot take the other.
 */
package nl.talririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the view_matrixsign_large layout.
 */
public final class ViewMatrixsignLargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView matrixSignIcon;

  private ViewMatrixsignLargeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView matrixSignIcon) {
    this.rootView = rootView;
    this.matrixSignIcon = matrixSignIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMatrixsignLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, no layout params come from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMatrixsignLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_matrixsign_large, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMatrixsignLargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is looked up among the views under rootView; if none has it, the block ends and the
      // message names matrixSignIcon.
      id = R.id.matrixSignIcon;
      ImageView matrixSignIcon = ViewBindings.findChildViewById(rootView, id);
      if (matrixSignIcon == null) {
        break missingId;
      }

      // ClassCastException if the root is not a FrameLayout.
      return new ViewMatrixsignLargeBinding((FrameLayout) rootView, matrixSignIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
