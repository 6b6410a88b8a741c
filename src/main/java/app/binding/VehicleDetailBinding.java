/*
 * Maps a detail screen's seventeen references to final fields: three ImageViews, five TextViews,
 * an AppCompatButton, six plain Views used as dividers, separators and an overlay, and an included
 * layout's binding. The constructor stores them in parameter order, and getRoot returns the outer
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VehicleDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View topDivider;

  /**
   * This is an included layout's binding, not a View; its views come through that object's fields.
   */
  @NonNull
  public final ScreenGuidesBinding toolbarInclude;

  @NonNull
  public final ImageView heroImage;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * The separators and dividers are typed only as View, so only the base View API is available
   * through them.
   */
  @NonNull
  public final View firstSeparator;

  @NonNull
  public final View secondSeparator;

  @NonNull
  public final View thirdSeparator;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView footerText;

  /**
   * This constructor takes seventeen arguments, many of the same type (six View, five TextView,
   * three ImageView). A swap among same-typed arguments compiles and silently binds the wrong
   * view, so keep the call site in exactly this order.
   */
  public VehicleDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View topDivider,
      @NonNull ScreenGuidesBinding toolbarInclude, @NonNull ImageView heroImage,
      @NonNull View overlayView, @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull View firstSeparator, @NonNull View secondSeparator, @NonNull View thirdSeparator,
      @NonNull AppCompatButton confirmButton, @NonNull TextView subtitleText,
      @NonNull ImageView statusIcon, @NonNull TextView detailText, @NonNull View bottomDivider,
      @NonNull TextView priceText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.toolbarInclude = toolbarInclude;
    this.heroImage = heroImage;
    this.overlayView = overlayView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.firstSeparator = firstSeparator;
    this.secondSeparator = secondSeparator;
    this.thirdSeparator = thirdSeparator;
    this.confirmButton = confirmButton;
    this.subtitleText = subtitleText;
    this.statusIcon = statusIcon;
    this.detailText = detailText;
    this.bottomDivider = bottomDivider;
    this.priceText = priceText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
