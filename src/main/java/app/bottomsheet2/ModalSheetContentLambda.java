/*
 * Keeps every argument of an ActivateAutoStartBottomSheet call so Compose can run it again as a
 * Function2 when the scope restarts. invoke takes the composer from its first argument and ignores
 * the second. It then forwards the stored modifier, AutoStartHelper config, dismiss and confirm
 * callbacks and sheet content.
 */
package app.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModalSheetContentLambda implements Function2 {
  public final Modifier.Companion modifier;
  public final AutoStartHelper config;
  public final Function0<Unit> onDismiss;
  public final Function0<Unit> onConfirm;
  public final ComposableLambda sheetContent;
  public final int changedFlags;

  public ModalSheetContentLambda(Modifier.Companion modifier, AutoStartHelper config, Function0<Unit> onDismiss, Function0<Unit> onConfirm, ComposableLambda sheetContent, int changedFlags) {
    this.modifier = modifier;
    this.config = config;
    this.onDismiss = onDismiss;
    this.onConfirm = onConfirm;
    this.sheetContent = sheetContent;
    this.changedFlags = changedFlags;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    // Sets the lowest bit of the captured flags before updateChangedFlags. The result, not the raw
    // field, is what the repeated sheet call receives.
    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
    Function0<Unit> onConfirm = this.onConfirm;
    ComposableLambda sheetContent = this.sheetContent;
    ActivateAutoStartBottomSheetKt.ActivateAutoStartBottomSheet(modifier, config, this.onDismiss, onConfirm, sheetContent, (Composer) composer, changedFlags);
    return Unit.INSTANCE;
  }
}
