/*
 * Binds the pairing review layout: bind finds six required children by id in field order, wraps
 * the buttonHint container in a SimpleLayoutBinding, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;

/**
 * View binding for the pairing_review layout.
 */
public final class PairingReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a view itself but a SimpleLayoutBinding built around the buttonHint ConstraintLayout
   * during bind.
   */
  @NonNull
  public final SimpleLayoutBinding buttonHint;

  @NonNull
  public final TextView completedText;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView introText;

  @NonNull
  public final ImageView reviewImage;

  @NonNull
  public final TextView reviewTitle;

  /**
   * Private, so the only way to get an instance is bind or the inflate methods that call it.
   */
  private PairingReviewBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleLayoutBinding buttonHint,
      @NonNull TextView completedText, @NonNull ImageView deviceIcon, @NonNull TextView introText,
      @NonNull ImageView reviewImage, @NonNull TextView reviewTitle) {
    this.rootView = rootView;
    this.buttonHint = buttonHint;
    this.completedText = completedText;
    this.deviceIcon = deviceIcon;
    this.introText = introText;
    this.reviewImage = reviewImage;
    this.reviewTitle = reviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairingReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairingReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps layout params from parent without attaching; attaching happens just below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.pairing_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairingReviewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that a break leaves it naming the view that was missing.
    int id;
    missingId: {
      id = R.id.buttonHint;
      // Looked up as a ConstraintLayout and wrapped only later, so the buttonHint id must belong
      // to a ConstraintLayout, or the assignment throws ClassCastException.
      ConstraintLayout buttonHint = ViewBindings.findChildViewById(rootView, id);
      if (buttonHint == null) {
        break missingId;
      }

      id = R.id.completedText;
      TextView completedText = ViewBindings.findChildViewById(rootView, id);
      if (completedText == null) {
        break missingId;
      }

      id = R.id.deviceIcon;
      ImageView deviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.introText;
      TextView introText = ViewBindings.findChildViewById(rootView, id);
      if (introText == null) {
        break missingId;
      }

      id = R.id.reviewImage;
      ImageView reviewImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewImage == null) {
        break missingId;
      }

      id = R.id.reviewTitle;
      TextView reviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitle == null) {
        break missingId;
      }

      // The wrapper is built only after all six lookups pass; the root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new PairingReviewBinding((ConstraintLayout) rootView, new SimpleLayoutBinding(buttonHint), completedText,
          deviceIcon, introText, reviewImage, reviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
