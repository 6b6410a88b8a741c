/*
 * Holds typed references to a night-mode constraint layout, its action button and two night-mode
 * icons, all found by the caller and handed to the constructor. The binding does no lookup of its
 * own. getRoot returns the layout passed as rootView, so callers attach that view and reach its
 * children through the public final fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;

public final class ActionIconsBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final NightmodeImageView firstIcon;

  @NonNull
  public final NightmodeImageView secondIcon;

  public ActionIconsBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull NightmodeImageView firstIcon,
      @NonNull NightmodeImageView secondIcon) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
