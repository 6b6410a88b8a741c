/*
 * Maps a list item's divider view, MultiButton, label and an included layout's binding to fields,
 * with multiButton as a second name for the action button.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.button.MultiButton;

public final class ListItemActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final MultiButton actionButton;

  @NonNull
  public final TextView labelText;

  /**
   * This is a binding object, not a View; the included layout's views come through its own fields.
   */
  @NonNull
  public final ScreenGuidesBinding toolbarInclude;

  @NonNull
  public final MultiButton multiButton;

  public ListItemActionBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull MultiButton actionButton, @NonNull TextView labelText,
      @NonNull ScreenGuidesBinding toolbarInclude) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.actionButton = actionButton;
    this.labelText = labelText;
    this.toolbarInclude = toolbarInclude;
    // multiButton has no constructor argument of its own; it is the same MultiButton as
    // actionButton. Listeners or state set through either name reach one view.
    this.multiButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
