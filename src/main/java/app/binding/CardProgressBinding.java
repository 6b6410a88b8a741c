/*
 * Groups the views of a card layout (an icon, a circle-backed image, a title, a caption, two more
 * texts and a SimpleProgressBar) so callers can set each one through a named field. The
 * constructor only stores the eleven references it is given, and getRoot hands back the outer
 * ConstraintLayout, which is the view to attach to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.CircleBackgroundImageView;
import nl.talririx.views.SimpleProgressBar;

public final class CardProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CircleBackgroundImageView circleImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final SimpleProgressBar progressBar;

  /**
   * This is a second ConstraintLayout. getRoot returns rootView, not this one, so changes meant
   * for the whole card belong on rootView.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public CardProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull CircleBackgroundImageView circleImage, @NonNull TextView titleText,
      @NonNull CardView cardView, @NonNull FrameLayout frameLayout, @NonNull TextView captionText,
      @NonNull SimpleProgressBar progressBar, @NonNull ConstraintLayout innerLayout,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.circleImage = circleImage;
    this.titleText = titleText;
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.captionText = captionText;
    this.progressBar = progressBar;
    this.innerLayout = innerLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
