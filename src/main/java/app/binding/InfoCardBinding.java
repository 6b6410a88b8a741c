/*
 * Holds references to an inner constraint layout with two night-mode texts, an icon and a label
 * text, under a root typed only as View.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class InfoCardBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NightmodeTextView primaryText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final NightmodeTextView secondaryText;

  /**
   * The root is any View, so contentLayout is the field to use for ConstraintLayout-specific
   * calls.
   */
  public InfoCardBinding(@NonNull View rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull NightmodeTextView primaryText, @NonNull ImageView iconImage,
      @NonNull TextView labelText, @NonNull NightmodeTextView secondaryText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.primaryText = primaryText;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.secondaryText = secondaryText;
  }

  /**
   * Returns rootView as given, not contentLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
