/*
 * Holds the views of a block under a LinearLayout root: a title, a LicensePlateView and nine
 * NightmodeTextView labels. The constructor stores each argument in the public final field of the
 * same name, and getRoot returns the LinearLayout so the block can be attached to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.parking.licenseplates.LicensePlateView;

public final class PlateInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NightmodeTextView labelOne;

  @NonNull
  public final NightmodeTextView labelTwo;

  @NonNull
  public final NightmodeTextView labelThree;

  /**
   * Unlike the nine labels, titleText is typed as a plain TextView, so only TextView methods are
   * reachable through it.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final NightmodeTextView labelFour;

  @NonNull
  public final LicensePlateView licensePlateView;

  @NonNull
  public final NightmodeTextView labelFive;

  @NonNull
  public final NightmodeTextView labelSix;

  @NonNull
  public final NightmodeTextView labelSeven;

  @NonNull
  public final NightmodeTextView labelEight;

  @NonNull
  public final NightmodeTextView labelNine;

  /**
   * The argument order interleaves the labels with the title and plate view, matching the field
   * order; nine arguments share the NightmodeTextView type, so a swap between them compiles
   * without complaint.
   */
  public PlateInfoBinding(@NonNull LinearLayout rootView, @NonNull NightmodeTextView labelOne,
      @NonNull NightmodeTextView labelTwo, @NonNull NightmodeTextView labelThree,
      @NonNull TextView titleText, @NonNull NightmodeTextView labelFour,
      @NonNull LicensePlateView licensePlateView, @NonNull NightmodeTextView labelFive,
      @NonNull NightmodeTextView labelSix, @NonNull NightmodeTextView labelSeven,
      @NonNull NightmodeTextView labelEight, @NonNull NightmodeTextView labelNine) {
    this.rootView = rootView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.titleText = titleText;
    this.labelFour = labelFour;
    this.licensePlateView = licensePlateView;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
