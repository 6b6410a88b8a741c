/*
 * Holds the views of a constraint layout that has two CircleBackgroundImageView items, four frame
 * layouts, an icon, a title text and one MultiButton. The constructor takes all ten views in a
 * fixed order and stores them in final fields, and getRoot hands back the constraint root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.CircleBackgroundImageView;

public final class CircleGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final MultiButton actionButton;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CircleBackgroundImageView firstCircle;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final CircleBackgroundImageView secondCircle;

  @NonNull
  public final FrameLayout fourthFrame;

  /**
   * Ten arguments in field order; several share a type (four FrameLayouts, two circle views), so
   * swapping two of them still compiles but binds the wrong view to a field, and callers must keep
   * this order.
   */
  public CircleGridBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull FrameLayout firstFrame, @NonNull MultiButton actionButton,
      @NonNull FrameLayout secondFrame, @NonNull TextView titleText,
      @NonNull CircleBackgroundImageView firstCircle, @NonNull FrameLayout thirdFrame,
      @NonNull CircleBackgroundImageView secondCircle, @NonNull FrameLayout fourthFrame) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.firstFrame = firstFrame;
    this.actionButton = actionButton;
    this.secondFrame = secondFrame;
    this.titleText = titleText;
    this.firstCircle = firstCircle;
    this.thirdFrame = thirdFrame;
    this.secondCircle = secondCircle;
    this.fourthFrame = fourthFrame;
  }

  /**
   * Returns the ConstraintLayout root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
