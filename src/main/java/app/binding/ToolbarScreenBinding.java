/*
 * Pairs a night-mode ConstraintLayout root with a CenteredToolbar that can be reached under two
 * field names.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.CenteredToolbar;

public final class ToolbarScreenBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final CenteredToolbar toolbar;

  @NonNull
  public final CenteredToolbar talveRaToolbar;

  public ToolbarScreenBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull CenteredToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    // talveRaToolbar has no argument of its own and refers to the same toolbar object. Settings
    // made through either name affect one view.
    this.talveRaToolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
