/*
 * Holds a linear root and one text label, both set once by the constructor and read directly.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textLabel;

  public TextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.textLabel = textLabel;
  }

  /**
   * Returns the linear root for attaching the row.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
