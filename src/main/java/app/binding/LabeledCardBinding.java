/*
 * Holds a card whose outer layout and an inner section are both NightmodeConstraintLayouts, with a
 * ColoredLabel, an image and a text view. The constructor stores each view as passed, and getRoot
 * returns the outer layout for placing the card in a parent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.text.ColoredLabel;

public final class LabeledCardBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final ColoredLabel coloredLabel;

  @NonNull
  public final NightmodeImageView nightmodeImage;

  /**
   * An inner layout separate from rootView; the two share a type, so only the constructor's
   * argument order tells them apart.
   */
  @NonNull
  public final NightmodeConstraintLayout nestedLayout;

  @NonNull
  public final NightmodeTextView nightmodeText;

  public LabeledCardBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull ColoredLabel coloredLabel, @NonNull NightmodeImageView nightmodeImage,
      @NonNull NightmodeConstraintLayout nestedLayout, @NonNull NightmodeTextView nightmodeText) {
    this.rootView = rootView;
    this.coloredLabel = coloredLabel;
    this.nightmodeImage = nightmodeImage;
    this.nestedLayout = nestedLayout;
    this.nightmodeText = nightmodeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
