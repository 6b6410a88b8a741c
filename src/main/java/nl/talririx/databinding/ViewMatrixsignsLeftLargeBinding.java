/*
 * Binds the view_matrixsigns_left_large layout the same way ViewMatrixsignsLeftBinding binds its
 * layout: one FrameLayout root and one LinearLayout under the matrixSignsContainer id. The two
 * classes differ only in the layout they inflate and in their type. Code that must handle both
 * therefore needs each class, as they share only ViewBinding.
 */
package nl.talririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the view_matrixsigns_left_large layout.
 */
public final class ViewMatrixsignsLeftLargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout matrixSignsContainer;

  private ViewMatrixsignsLeftLargeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout matrixSignsContainer) {
    this.rootView = rootView;
    this.matrixSignsContainer = matrixSignsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMatrixsignsLeftLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMatrixsignsLeftLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here; attaching happens below.
    View root = inflater.inflate(R.layout.view_matrixsigns_left_large, parent, false);
    // With attachToParent true, the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMatrixsignsLeftLargeBinding bind(@NonNull View rootView) {
    int id;
    // Records the lookup in progress so the message can name it after a break.
    missingId: {
      id = R.id.matrixSignsContainer;
      LinearLayout matrixSignsContainer = ViewBindings.findChildViewById(rootView, id);
      if (matrixSignsContainer == null) {
        break missingId;
      }

      // ClassCastException if the root is not a FrameLayout.
      return new ViewMatrixsignsLeftLargeBinding((FrameLayout) rootView, matrixSignsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
