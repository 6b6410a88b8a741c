/*
 * Groups five included-layout bindings and one ImageView under a ConstraintLayout root, so a
 * screen reaches each included section through its own binding object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TabsContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each of the five fields of this kind is a binding object, not a View. Its views are reached
   * through its own fields, and what it holds follows its declared type.
   */
  @NonNull
  public final LinearMultiButtonBinding searchBar;

  @NonNull
  public final LabelRowBinding filterBar;

  @NonNull
  public final ProgressRowBinding chipGroup;

  @NonNull
  public final ButtonTextBinding switchRow;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final NightmodeTextPairBinding buttonBar;

  public TabsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearMultiButtonBinding searchBar, @NonNull LabelRowBinding filterBar,
      @NonNull ProgressRowBinding chipGroup, @NonNull ButtonTextBinding switchRow,
      @NonNull ImageView iconImage, @NonNull NightmodeTextPairBinding buttonBar) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.filterBar = filterBar;
    this.chipGroup = chipGroup;
    this.switchRow = switchRow;
    this.iconImage = iconImage;
    this.buttonBar = buttonBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
