package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.ProgressButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class ProgressButtonBinding implements ViewBinding {
  /**
   * rootView is typed as plain View rather than a layout class, so callers needing layout-specific
   * methods must cast it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final NightmodeTextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressButton progressButton;

  /**
   * statusSection is a binding object rather than a view, so that section's views are reached
   * through its own fields.
   */
  @NonNull
  public final ConstraintRootBinding statusSection;

  @NonNull
  public final NightmodeTextView subtitleText;

  public ProgressButtonBinding(@NonNull View rootView, @NonNull NightmodeTextView titleText,
      @NonNull ImageView iconImage, @NonNull ProgressButton progressButton,
      @NonNull ConstraintRootBinding statusSection, @NonNull NightmodeTextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.progressButton = progressButton;
    this.statusSection = statusSection;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
