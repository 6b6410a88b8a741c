package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.BlueGradientButton;
import nl.talririx.views.nightmode.NightmodeRoundedView;

/**
 * The root is a NightmodeRoundedView, so getRoot returns that rounded container rather than either
 * button.
 */
public final class GradientButtonBinding implements ViewBinding {
  @NonNull
  public final NightmodeRoundedView rootView;

  @NonNull
  public final BlueGradientButton gradientButton;

  @NonNull
  public final MultiButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * titleText and subtitleText share a type. Swapping those arguments compiles but binds the wrong
   * views.
   */
  public GradientButtonBinding(@NonNull NightmodeRoundedView rootView,
      @NonNull BlueGradientButton gradientButton, @NonNull MultiButton actionButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.gradientButton = gradientButton;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
