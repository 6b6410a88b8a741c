package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class LabelImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NightmodeTextView labelText;

  @NonNull
  public final NightmodeImageView logoImage;

  @NonNull
  public final NightmodeTextView captionText;

  /**
   * labelText and captionText share a type, so swapping them compiles but binds each field to the
   * other view.
   */
  public LabelImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull NightmodeTextView labelText, @NonNull NightmodeImageView logoImage,
      @NonNull NightmodeTextView captionText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.logoImage = logoImage;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
