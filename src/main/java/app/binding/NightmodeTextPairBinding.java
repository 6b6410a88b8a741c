/*
 * Exposes a linear layout root and two night-mode texts, primary and secondary, as public final
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class NightmodeTextPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NightmodeTextView primaryText;

  @NonNull
  public final NightmodeTextView secondaryText;

  /**
   * The fields map to the first three arguments in order; getRoot() returns the first, the linear
   * layout.
   */
  public NightmodeTextPairBinding(@NonNull LinearLayout rootView,
      @NonNull NightmodeTextView primaryText, @NonNull NightmodeTextView secondaryText,
      @NonNull MultiButton button, @NonNull TextView label) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
