/*
 * Holds a message TextView and a ProgressBar spinner with their ConstraintLayout root, letting
 * callers show progress and text through named fields.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LoadingTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar spinner;

  /**
   * Only stores the views; showing or hiding the spinner is left to callers.
   */
  public LoadingTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText,
      @NonNull ProgressBar spinner) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
