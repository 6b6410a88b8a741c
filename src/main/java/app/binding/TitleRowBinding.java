/*
 * Holds a night-mode constraint root and its night-mode title text.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class TitleRowBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeTextView titleText;

  /**
   * Of the ten arguments only rootView and titleText are stored; titleText is the sixth argument
   * and the third of five NightmodeTextViews, so callers must keep this order to bind the right
   * text.
   */
  public TitleRowBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull NightmodeTextView labelText, @NonNull NightmodeTextView valueText,
      @NonNull NightmodeTextView titleText, @NonNull NightmodeTextView hintText,
      @NonNull NightmodeImageView overlayImage, @NonNull NightmodeTextView detailText,
      @NonNull TextView captionText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
