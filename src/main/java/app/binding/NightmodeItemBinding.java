/*
 * Holds the night-mode views of an item row (a title, an icon, a value text and a detail text)
 * under a night-mode LinearLayout root that getRoot returns.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class NightmodeItemBinding implements ViewBinding {
  @NonNull
  public final NightmodeLinearLayout rootView;

  @NonNull
  public final NightmodeTextView titleText;

  @NonNull
  public final NightmodeImageView iconImage;

  @NonNull
  public final NightmodeTextView valueText;

  @NonNull
  public final NightmodeTextView detailText;

  /**
   * The three NightmodeTextView arguments share a type, so their order must match the call site:
   * title first, then the icon, then value, then detail. A mismatch compiles but puts text in the
   * wrong view.
   */
  public NightmodeItemBinding(@NonNull NightmodeLinearLayout rootView,
      @NonNull NightmodeTextView titleText,
      @NonNull NightmodeImageView iconImage, @NonNull NightmodeTextView valueText,
      @NonNull NightmodeTextView detailText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.valueText = valueText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
