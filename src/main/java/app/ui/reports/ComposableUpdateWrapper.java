/*
 * Restart callback that re-invokes FilterBottomSheetHeader with the stored content lambda whenever
 * Compose recomposes that scope.
 */
package app.ui.reports;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdateWrapper implements Function2 {

  public final Function0 content;
  public final int changedFlags;

  public ComposableUpdateWrapper(Function0 content, int changedFlags) {
    this.content = content;
    this.changedFlags = changedFlags;
  }

  @Override
  public final Object invoke(Object composer, Object changed) {
    Composer composer1 = (Composer) composer;
    ((Integer) changed).intValue();
    // The incoming changed value is unboxed only to check it; the stored flags with bit 1 set,
    // adjusted by updateChangedFlags, are what the header receives.
    FilterBottomSheetHeaderKt.FilterBottomSheetHeader(content, composer1,
        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
    return Unit.INSTANCE;
  }
}
