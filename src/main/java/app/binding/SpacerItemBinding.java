/*
 * Inflates the spacer list item layout and wraps its night-mode constraint layout root. Through
 * inflate(), rootView, root and contentLayout all refer to that one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;

public final class SpacerItemBinding implements ViewBinding {
  @NonNull
  public final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeConstraintLayout contentLayout;

  @NonNull
  public final NightmodeConstraintLayout root;

  public SpacerItemBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    // root always aliases rootView, giving the same view under a second name.
    this.root = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpacerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout params and the caller adds the
    // returned view itself.
    View root = inflater.inflate(R.layout.list_item_spacer, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    // The cast fails with ClassCastException if the layout's top view is not a
    // NightmodeConstraintLayout.
    NightmodeConstraintLayout rootView = (NightmodeConstraintLayout) root;
    return new SpacerItemBinding(rootView, rootView);
  }

}
