/*
 * Bundles a night-mode RelativeLayout root with a DraggableDialogViewContainer, so dialog code can
 * reach the container by field and use getRoot for the view to show.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.controllers.dialogs.draggable.DraggableDialogViewContainer;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;

public final class DraggableDialogBinding implements ViewBinding {
  @NonNull
  public final NightmodeRelativeLayout rootView;

  @NonNull
  public final DraggableDialogViewContainer dialogContainer;

  public DraggableDialogBinding(@NonNull NightmodeRelativeLayout rootView,
      @NonNull DraggableDialogViewContainer dialogContainer) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the layout, not the container.
    return rootView;
  }
}
