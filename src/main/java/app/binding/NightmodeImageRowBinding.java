/*
 * Pairs a night-mode linear layout root with one plain image view. Callers set the picture through
 * icon and attach the row through getRoot().
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;

public final class NightmodeImageRowBinding implements ViewBinding {
  @NonNull
  public final NightmodeLinearLayout rootView;

  @NonNull
  public final ImageView icon;

  public NightmodeImageRowBinding(@NonNull NightmodeLinearLayout rootView,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
