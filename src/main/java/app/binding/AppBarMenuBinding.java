/*
 * Holds direct references to an app bar's ActionMenuView and title TextView, plus the AppBarLayout
 * that getRoot returns, so screen code can use each of them through a named field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ActionMenuView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarMenuBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final ActionMenuView menuView;

  @NonNull
  public final TextView titleText;

  public AppBarMenuBinding(@NonNull AppBarLayout rootView,
      @NonNull ActionMenuView menuView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.menuView = menuView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The AppBarLayout is returned as a plain View, which is the type ViewBinding requires.
    return rootView;
  }
}
