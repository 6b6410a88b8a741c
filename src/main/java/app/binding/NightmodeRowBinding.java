/*
 * Pairs a night-mode LinearLayout root with a separate ConstraintLayout, giving callers the inner
 * layout to fill and the root to attach.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;

public final class NightmodeRowBinding implements ViewBinding {
  @NonNull
  public final NightmodeLinearLayout rootView;

  @NonNull
  public final ConstraintLayout innerLayout;

  public NightmodeRowBinding(@NonNull NightmodeLinearLayout rootView,
      @NonNull ConstraintLayout innerLayout) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout, not innerLayout.
    return rootView;
  }
}
