/*
 * Holds typed references to a row made of a ConstraintLayout root, two dividers, a title, a
 * content layout and a description. The views arrive only through the constructor and stay fixed,
 * so the caller finds each one first, and getRoot returns the root given there.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualTextRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView descriptionText;

  public DualTextRowBinding(@NonNull ConstraintLayout rootView, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull TextView titleText,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
