/*
 * Holds a linear root and a night-mode label for one row layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

public final class LabelRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NightmodeTextView label;

  /**
   * Only rootView and label are assigned to fields, so they are the two views reachable from an
   * instance.
   */
  public LabelRowBinding(@NonNull LinearLayout rootView, @NonNull NightmodeTextView label,
      @NonNull TextView captionView, @NonNull MultiButton actionButton) {
    this.rootView = rootView;
    this.label = label;
  }

  /**
   * Returns the linear root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
