/*
 * Holds a linear row with a night-mode label, a SimpleProgressBar and a caption text.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.SimpleProgressBar;

public final class ProgressRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NightmodeTextView textLabel;

  @NonNull
  public final SimpleProgressBar progressBar;

  @NonNull
  public final TextView captionText;

  /**
   * Argument order is root, a MultiButton, then label, progress bar and caption; only the root and
   * the last three are stored, so the button is not reachable from this object.
   */
  public ProgressRowBinding(@NonNull LinearLayout rootView, @NonNull MultiButton actionButton,
      @NonNull NightmodeTextView textLabel, @NonNull SimpleProgressBar progressBar,
      @NonNull TextView captionText) {
    this.rootView = rootView;
    this.textLabel = textLabel;
    this.progressBar = progressBar;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
