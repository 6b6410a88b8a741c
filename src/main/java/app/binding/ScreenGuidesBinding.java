/*
 * bind() checks that a view has the required children by ID in a fixed order and stops at the
 * first one missing. Otherwise it returns a binding that keeps the display image and the root. The
 * constructor only stores views, so the checks happen only in bind().
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

public final class ScreenGuidesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView displayImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  public ScreenGuidesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView displayImage, @NonNull ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.displayImage = displayImage;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenGuidesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path, so the return
    // inside it is reached only when every lookup found its view. Until then, id holds the ID of
    // the view being looked up.
    missingId: {
      id = R.id.fmTwoDisplayView;
      ImageView displayImage = ViewBindings.findChildViewById(rootView, id);
      if (displayImage == null) {
        break missingId;
      }

      id = R.id.fmTwoImageView;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // The root itself is cast and used as both rootView and contentLayout. A root that is not a
      // ConstraintLayout fails here with a ClassCastException before the guideline checks run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The guidelines are only required to be present
      id = R.id.screenBottom;
      Guideline screenBottom = ViewBindings.findChildViewById(rootView, id);
      if (screenBottom == null) {
        break missingId;
      }

      id = R.id.screenCenter;
      Guideline screenCenter = ViewBindings.findChildViewById(rootView, id);
      if (screenCenter == null) {
        break missingId;
      }

      id = R.id.screenTop;
      Guideline screenTop = ViewBindings.findChildViewById(rootView, id);
      if (screenTop == null) {
        break missingId;
      }

      return new ScreenGuidesBinding(contentLayout, displayImage, contentLayout);
    }
    // Turns the ID remembered at the failed step into its resource name; for example, if only
    // screenTop is absent, the exception names that guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
