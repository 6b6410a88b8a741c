/*
 * Holds two coordinator layouts, the outer one returned by getRoot() and a separate
 * innerCoordinator, plus a linear layout named contentList.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Kept apart from rootView, so callers choose explicitly which coordinator they act on;
   * getRoot() returns rootView, not this field.
   */
  @NonNull
  public final CoordinatorLayout innerCoordinator;

  @NonNull
  public final LinearLayout contentList;

  public CoordinatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout innerCoordinator, @NonNull LinearLayout contentList) {
    this.rootView = rootView;
    this.innerCoordinator = innerCoordinator;
    this.contentList = contentList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
