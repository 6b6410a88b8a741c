/*
 * Captures a CustomRouteBottomSheet call, with its modifier, view model and content lambda, so
 * Compose can repeat it as a two-argument function on recomposition. Each invoke uses the composer
 * it is given and ignores its second argument.
 */
package app.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
  public final Modifier.Companion modifier;
  public final CustomRouteBottomSheetViewModel state;
  public final ComposableLambda content;
  public final int changedFlags;

  public ComposableContentLambda(Modifier.Companion modifier, CustomRouteBottomSheetViewModel state, ComposableLambda content, int changedFlags) {
    this.modifier = modifier;
    this.state = state;
    this.content = content;
    this.changedFlags = changedFlags;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    // The stored flags get their lowest bit set and go through updateChangedFlags, so the repeated
    // call never sees the captured value as it is.
    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
    CustomRouteBottomSheetViewModel state = this.state;
    ComposableLambda content = this.content;
    CustomRouteBottomSheetKt.CustomRouteBottomSheet(modifier, state, (Function2) content, (Composer) composer, changedFlags);
    return Unit.INSTANCE;
  }
}
