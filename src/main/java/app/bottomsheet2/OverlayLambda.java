/*
 * Captures an ActivateAutoStartBottomSheetContent call with its modifier and its click and
 * long-click callbacks, so Compose can repeat it as a Function2 on recomposition.
 */
package app.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OverlayLambda implements Function2 {
  public final Modifier.Companion modifier;
  public final Function0<Unit> onClick;
  public final Function0<Unit> onLongClick;
  public final int changedFlags;

  public OverlayLambda(Modifier.Companion modifier, Function0<Unit> onClick, Function0<Unit> onLongClick, int changedFlags) {
    this.modifier = modifier;
    this.onClick = onClick;
    this.onLongClick = onLongClick;
    this.changedFlags = changedFlags;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    // The repeated call uses the stored flags with their lowest bit set and passed through
    // updateChangedFlags. The changed argument handed to invoke is ignored.
    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
    Function0<Unit> onClick = this.onClick;
    Function0<Unit> onLongClick = this.onLongClick;
    ActivateAutoStartBottomSheetKt.ActivateAutoStartBottomSheetContent(modifier, onClick, onLongClick, (Composer) composer, changedFlags);
    return Unit.INSTANCE;
  }
}
