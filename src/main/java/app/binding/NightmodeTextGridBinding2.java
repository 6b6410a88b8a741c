/*
 * Keeps typed references to a night-mode grid: a NightmodeConstraintLayout root, four
 * NightmodeTextViews, two plain TextViews and an ImageView. All eight values come from the
 * constructor in its parameter order and are final. Swapping two arguments of the same type, such
 * as valueText and unitText, still compiles but ties each field to the other view. getRoot returns
 * the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class NightmodeTextGridBinding2 implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeTextView primaryText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final NightmodeTextView valueText;

  @NonNull
  public final NightmodeTextView unitText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final NightmodeTextView footerText;

  public NightmodeTextGridBinding2(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeTextView primaryText, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull NightmodeTextView valueText,
      @NonNull NightmodeTextView unitText, @NonNull TextView captionText,
      @NonNull NightmodeTextView footerText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.valueText = valueText;
    this.unitText = unitText;
    this.captionText = captionText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
