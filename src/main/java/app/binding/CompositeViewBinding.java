/*
 * Bundles a night-mode constraint layout root with a night-mode image view and a ComposeView, so
 * one layout holds both a classic image and Compose content.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;

public final class CompositeViewBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeImageView image;

  /**
   * Host for Compose content; the caller sets what it renders through ComposeView's own API.
   */
  @NonNull
  public final ComposeView composeContent;

  public CompositeViewBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeImageView image, @NonNull ComposeView composeContent) {
    this.rootView = rootView;
    this.image = image;
    this.composeContent = composeContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
