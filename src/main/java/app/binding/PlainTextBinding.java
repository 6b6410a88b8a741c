/*
 * Holds a constraint root and one text label.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PlainTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textLabel;

  /**
   * Of the three arguments, rootView and textLabel are stored; getRoot returns rootView.
   */
  public PlainTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.textLabel = textLabel;
  }

  /**
   * Returns the constraint root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
