/*
 * Holds a SettingsMapStyleBottomSheetContent call with its modifier, SettingsMapStyleViewModel and
 * dismiss callback, so Compose can repeat it with a new composer as a Function2.
 */
package app.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetLambda implements Function2 {
  public final Modifier.Companion modifier;
  public final SettingsMapStyleViewModel state;
  public final Function0<Unit> onDismiss;
  public final int changedFlags;

  public SheetLambda(Modifier.Companion modifier, SettingsMapStyleViewModel state, Function0<Unit> onDismiss, int changedFlags) {
    this.modifier = modifier;
    this.state = state;
    this.onDismiss = onDismiss;
    this.changedFlags = changedFlags;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    // The stored flags are reused with their lowest bit set after going through
    // updateChangedFlags. The second invoke argument plays no part.
    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
    SettingsMapStyleViewModel state = this.state;
    Function0<Unit> onDismiss = this.onDismiss;
    SettingsMapStyleBottomSheetKt.SettingsMapStyleBottomSheetContent(modifier, state, onDismiss, (Composer) composer, changedFlags);
    return Unit.INSTANCE;
  }
}
