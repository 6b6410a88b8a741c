/*
 * Holds fixed references to a header's views: a night-mode linear layout as root, plus an app bar,
 * a toolbar, a title text and a Compose host view. The constructor takes all five views already
 * found. Callers then read the public final fields and pass getRoot() to whatever attaches the
 * layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;

public final class AppBarToolbarBinding implements ViewBinding {
  @NonNull
  public final NightmodeLinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  public AppBarToolbarBinding(@NonNull NightmodeLinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ComposeView composeView, @NonNull Toolbar toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.composeView = composeView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  /**
   * Returns the root stored at construction, so every call yields the same layout instance.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
