/*
 * Keeps eight views of one layout as public final fields. They are a night-mode constraint layout
 * root, four night-mode texts (primary, secondary, tertiary, footer), an icon, an inner night-mode
 * constraint layout and a linear layout named bottomRow. The constructor assigns each argument to
 * the field of the same name and does nothing else.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class NightmodeGridBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeTextView primaryText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final NightmodeTextView secondaryText;

  @NonNull
  public final NightmodeConstraintLayout innerLayout;

  @NonNull
  public final NightmodeTextView tertiaryText;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final NightmodeTextView footerText;

  /**
   * Parameter order mixes texts with other view types, so secondaryText (fourth) and tertiaryText
   * (sixth) are not neighbours here. The compiler only catches swaps between different view types.
   */
  public NightmodeGridBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeTextView primaryText, @NonNull ImageView icon,
      @NonNull NightmodeTextView secondaryText, @NonNull NightmodeConstraintLayout innerLayout,
      @NonNull NightmodeTextView tertiaryText, @NonNull LinearLayout bottomRow,
      @NonNull NightmodeTextView footerText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.icon = icon;
    this.secondaryText = secondaryText;
    this.innerLayout = innerLayout;
    this.tertiaryText = tertiaryText;
    this.bottomRow = bottomRow;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
