/*
 * Holds typed references to the six views of a card: an outer and an inner
 * NightmodeConstraintLayout, two text views and two icons. A caller builds it once with every view
 * already found, then reaches each view through its public final field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class DetailCardBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeConstraintLayout secondaryLayout;

  @NonNull
  public final NightmodeTextView primaryText;

  @NonNull
  public final NightmodeTextView secondaryText;

  @NonNull
  public final ImageView primaryIcon;

  @NonNull
  public final ImageView secondaryIcon;

  public DetailCardBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeConstraintLayout secondaryLayout, @NonNull NightmodeTextView primaryText,
      @NonNull NightmodeTextView secondaryText, @NonNull ImageView primaryIcon,
      @NonNull ImageView secondaryIcon) {
    this.rootView = rootView;
    this.secondaryLayout = secondaryLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
  }

  /**
   * Returns the outer layout, which is the view to add to a parent or show on screen.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
