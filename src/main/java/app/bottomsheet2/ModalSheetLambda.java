/*
 * Stores an AppIconSheetContent call so Compose can run it again with a fresh composer as a
 * two-argument function. The stored call includes the ModalBottomSheetState, the AppIconViewModel,
 * the ConfirmationDialogViewModel and the dismiss and action callbacks.
 */
package app.bottomsheet2;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.dialogs5.ConfirmationDialogViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModalSheetLambda implements Function2 {
  public final Modifier.Companion modifier;
  public final ModalBottomSheetState sheetState;
  public final AppIconViewModel config;
  public final ConfirmationDialogViewModel viewState;
  public final Function0<Unit> onDismiss;
  /**
   * Passed to AppIconSheetContent after onDismiss. Both Function0 parameters have the same type,
   * so swapping them in the constructor would still compile and would swap their behaviour.
   */
  public final Function0<Unit> onAction;
  public final int changedFlags;

  public ModalSheetLambda(Modifier.Companion modifier, ModalBottomSheetState sheetState, AppIconViewModel config, ConfirmationDialogViewModel viewState, Function0<Unit> onDismiss, Function0<Unit> onAction, int changedFlags) {
    this.modifier = modifier;
    this.sheetState = sheetState;
    this.config = config;
    this.viewState = viewState;
    this.onDismiss = onDismiss;
    this.onAction = onAction;
    this.changedFlags = changedFlags;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    // Sets the lowest bit, then calls updateChangedFlags. The second invoke argument is not used.
    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
    Function0<Unit> onDismiss = this.onDismiss;
    Function0<Unit> onAction = this.onAction;
    AppIconBottomSheetKt.AppIconSheetContent(modifier, sheetState, config, viewState, onDismiss, onAction, (Composer) composer, changedFlags);
    return Unit.INSTANCE;
  }
}
