/*
 * Exposes a night-mode constraint layout root with four night-mode texts (title, subtitle, value
 * and unit) plus a plain image view for the icon.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class NightmodeTextGridBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeTextView titleText;

  @NonNull
  public final NightmodeTextView subtitleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NightmodeTextView valueText;

  @NonNull
  public final NightmodeTextView unitText;

  /**
   * The four text arguments share one type, so position alone decides each field: second is title,
   * third subtitle, fifth value, sixth unit. Swapping value and unit still compiles but puts each
   * text in the other's field.
   */
  public NightmodeTextGridBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeTextView titleText, @NonNull NightmodeTextView subtitleText,
      @NonNull ImageView icon, @NonNull NightmodeTextView valueText,
      @NonNull NightmodeTextView unitText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.icon = icon;
    this.valueText = valueText;
    this.unitText = unitText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
