/*
 * Wraps a single night-mode constraint layout with no named children; getRoot() returns it, so it
 * can be used wherever a ViewBinding is expected.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;

public final class SingleContainerBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  public SingleContainerBinding(@NonNull NightmodeConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
