/*
 * Collects the eleven views of a row layout (two plain dividers, title and subtitle, icon and
 * arrow images, an AppCompatButton and three further texts) together with the binding of an
 * included layout. Every field is final and set once in the constructor, so the object is a fixed
 * map over one set of views. getRoot gives the outer ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContactRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  /**
   * This is held as a ScreenGuidesBinding rather than as a View, so its views are reached through
   * that object's own fields.
   */
  @NonNull
  public final ScreenGuidesBinding toolbarInclude;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final View separatorView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Parameter order matches field order. firstText, secondText and thirdText are adjacent
   * TextViews, so swapping two of them still compiles but binds each name to the wrong view.
   */
  public ContactRowBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView iconImage,
      @NonNull ScreenGuidesBinding toolbarInclude, @NonNull ImageView arrowImage,
      @NonNull View separatorView, @NonNull AppCompatButton actionButton,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.toolbarInclude = toolbarInclude;
    this.arrowImage = arrowImage;
    this.separatorView = separatorView;
    this.actionButton = actionButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
