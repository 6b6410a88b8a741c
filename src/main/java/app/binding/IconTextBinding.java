package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * Holds an icon and a label under a ConstraintLayout. Here the night-mode types are on the
 * children, not on the root.
 */
public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NightmodeImageView imageView;

  @NonNull
  public final NightmodeTextView textLabel;

  public IconTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull NightmodeImageView imageView, @NonNull NightmodeTextView textLabel) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
