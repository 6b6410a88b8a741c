/*
 * Holds ten views beside a ConstraintLayout root: title, subtitle and caption texts, a
 * NightmodeEditText for input, a plain and a night mode image, a NightmodeView and three nested
 * layouts. The constructor stores each once in a public final field, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.views.nightmode.NightmodeEditText;

public final class SettingsFormBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final NightmodeView nightmodeView;

  @NonNull
  public final NightmodeEditText editText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final NightmodeConstraintLayout nightmodeLayout;

  /**
   * layoutOne and layoutTwo have the same type as rootView, so only the constructor's argument
   * order tells the three apart.
   */
  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final NightmodeImageView nightmodeImage;

  /**
   * Arguments follow the field order exactly, with rootView first.
   */
  public SettingsFormBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull NightmodeView nightmodeView,
      @NonNull NightmodeEditText editText, @NonNull ImageView iconImage,
      @NonNull TextView captionText, @NonNull NightmodeConstraintLayout nightmodeLayout,
      @NonNull ConstraintLayout layoutOne, @NonNull ConstraintLayout layoutTwo,
      @NonNull NightmodeImageView nightmodeImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nightmodeView = nightmodeView;
    this.editText = editText;
    this.iconImage = iconImage;
    this.captionText = captionText;
    this.nightmodeLayout = nightmodeLayout;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.nightmodeImage = nightmodeImage;
  }

  /**
   * Returns rootView, not nightmodeLayout, as the view to attach.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
