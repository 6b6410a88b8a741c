/*
 * Holds typed references to a screen that mixes classic views (a photo, a night-mode title, a
 * progress bar, a gradient button, a badge image and a subtitle) with a ComposeView. Callers build
 * it with all eight references and reach each through its final field. getRoot returns the outer
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.BlueGradientButton;

public final class ComposeHostBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final NightmodeTextView titleText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final BlueGradientButton actionButton;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * ComposeView bridges the View system to Jetpack Compose. Content appears in it only once
   * setContent is called on it, and nothing in this class makes that call.
   */
  @NonNull
  public final ComposeView composeHost;

  public ComposeHostBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView photoImage,
      @NonNull NightmodeTextView titleText, @NonNull ProgressBar loadingBar,
      @NonNull BlueGradientButton actionButton, @NonNull ImageView badgeImage,
      @NonNull TextView subtitleText, @NonNull ComposeView composeHost) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.titleText = titleText;
    this.loadingBar = loadingBar;
    this.actionButton = actionButton;
    this.badgeImage = badgeImage;
    this.subtitleText = subtitleText;
    this.composeHost = composeHost;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
