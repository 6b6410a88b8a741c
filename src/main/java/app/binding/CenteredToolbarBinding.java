/*
 * Pairs a LinearLayout root with a CenteredToolbar, giving screen code typed access to the toolbar
 * and the root view to attach.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.views.CenteredToolbar;

public final class CenteredToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CenteredToolbar toolbar;

  public CenteredToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull CenteredToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout, not the toolbar.
    return rootView;
  }
}
