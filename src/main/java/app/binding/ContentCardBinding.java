package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.CircleBackgroundImageView;
import nl.talririx.views.nightmode.NightmodeCheckBox;

public final class ContentCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout iconFrame;

  @NonNull
  public final MultiButton actionButton;

  /**
   * separator is typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final NightmodeCheckBox checkBox;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * avatarImage and badgeImage share the CircleBackgroundImageView type, so swapping their
   * constructor arguments still compiles but binds each field to the other view.
   */
  @NonNull
  public final CircleBackgroundImageView avatarImage;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final CircleBackgroundImageView badgeImage;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final TextView subtitleText;

  /**
   * Arguments are stored by position in the same order as the fields are declared. Adding a view
   * therefore means changing this signature and each call that builds the binding.
   */
  public ContentCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout iconFrame,
      @NonNull MultiButton actionButton, @NonNull View separator,
      @NonNull NightmodeCheckBox checkBox, @NonNull LinearLayout detailsLayout,
      @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull CircleBackgroundImageView avatarImage, @NonNull FrameLayout avatarFrame,
      @NonNull CircleBackgroundImageView badgeImage, @NonNull FrameLayout badgeFrame,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconFrame = iconFrame;
    this.actionButton = actionButton;
    this.separator = separator;
    this.checkBox = checkBox;
    this.detailsLayout = detailsLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.avatarFrame = avatarFrame;
    this.badgeImage = badgeImage;
    this.badgeFrame = badgeFrame;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
