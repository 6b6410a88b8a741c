/*
 * Holds a ConstraintLayout root with a title, a subtitle and a ProgressCircleView, giving each a
 * public final field and returning the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.ProgressCircleView;

public final class ProgressCircleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProgressCircleView progressCircle;

  /**
   * titleText and subtitleText share a type, so their argument order here alone decides which
   * field gets which view.
   */
  public ProgressCircleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ProgressCircleView progressCircle) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.progressCircle = progressCircle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
