/*
 * Keeps typed references to a screen with a toolbar, a title, two fragment containers and two
 * coordinator layouts under a NightmodeConstraintLayout root; every reference comes through the
 * constructor and stays fixed. Three pairs share a type: coordinatorLayout and
 * bottomCoordinatorLayout, fragmentContainer and secondaryFragmentContainer, and rootView and
 * contentLayout. Swapping either member of a pair compiles but binds the wrong view. getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.NightmodeToolbar;

public final class ToolbarFragmentBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final CoordinatorLayout bottomCoordinatorLayout;

  @NonNull
  public final NightmodeToolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FragmentContainerView secondaryFragmentContainer;

  @NonNull
  public final NightmodeConstraintLayout contentLayout;

  public ToolbarFragmentBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull CoordinatorLayout bottomCoordinatorLayout, @NonNull NightmodeToolbar toolbar,
      @NonNull TextView titleText, @NonNull FragmentContainerView secondaryFragmentContainer,
      @NonNull NightmodeConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainer = fragmentContainer;
    this.bottomCoordinatorLayout = bottomCoordinatorLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.secondaryFragmentContainer = secondaryFragmentContainer;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
