/*
 * Binds a ConstraintLayout screen to typed view references. inflate expands the layout and hands
 * its root to bind. bind looks up five views by id, then two views inside the included child, and
 * wraps those two in a ScreenGuidesBinding before building the binding. The constructor stores
 * several arguments under two names each: closeClickArea shares its object with dividerView,
 * confetti and confettiView with leftLayout, fmOneImageView with imageView, and
 * fmTwoDisplayInclude with rowContent. A missing required view ends binding with a
 * NullPointerException naming that view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.talririx.R;

public final class CardWithImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ScreenGuidesBinding rowContent;

  @NonNull
  public final View closeClickArea;

  @NonNull
  public final ConstraintLayout confetti;

  @NonNull
  public final ConstraintLayout confettiView;

  @NonNull
  public final ImageView fmOneImageView;

  @NonNull
  public final ScreenGuidesBinding fmTwoDisplayInclude;

  public CardWithImageBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull ConstraintLayout leftLayout, @NonNull ConstraintLayout rightLayout,
      @NonNull ImageView imageView, @NonNull ScreenGuidesBinding rowContent) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.imageView = imageView;
    this.rowContent = rowContent;
    // These are shared references, not separate views: closeClickArea is the same View as
    // dividerView, and both confetti and confettiView point at leftLayout, so a change made
    // through one name shows through the other.
    this.closeClickArea = dividerView;
    this.confetti = leftLayout;
    this.confettiView = leftLayout;
    this.fmOneImageView = imageView;
    this.fmTwoDisplayInclude = rowContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, and the root is added by
    // hand below; passing parent still lets the root get LayoutParams from it. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_talririx_device_pairing_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardWithImageBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first absent view in
    // this order. For example, if closeClickArea is found but confetti is missing, the exception
    // names confetti.
    missingId: {
      id = R.id.closeClickArea;
      View closeClickArea = ViewBindings.findChildViewById(rootView, id);
      if (closeClickArea == null) {
        break missingId;
      }

      id = R.id.confetti;
      ConstraintLayout confetti = ViewBindings.findChildViewById(rootView, id);
      if (confetti == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.fmOneImageView;
      ImageView fmOneImageView = ViewBindings.findChildViewById(rootView, id);
      if (fmOneImageView == null) {
        break missingId;
      }

      id = R.id.fmTwoDisplayInclude;
      View fmTwoDisplayInclude = ViewBindings.findChildViewById(rootView, id);
      if (fmTwoDisplayInclude == null) {
        break missingId;
      }
      id = R.id.displayImage;
      // This lookup searches inside the included view rather than rootView, so displayImage and
      // contentLayout must sit within fmTwoDisplayInclude.
      ImageView displayImage = ViewBindings.findChildViewById(fmTwoDisplayInclude, id);
      if (displayImage == null) {
        break missingId;
      }
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(fmTwoDisplayInclude, id);
      if (contentLayout == null) {
        break missingId;
      }
      ScreenGuidesBinding rowContent = new ScreenGuidesBinding(
          (ConstraintLayout) fmTwoDisplayInclude, displayImage, contentLayout);

      // rootView must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new CardWithImageBinding((ConstraintLayout) rootView, closeClickArea, confetti,
          rightLayout, fmOneImageView, rowContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
