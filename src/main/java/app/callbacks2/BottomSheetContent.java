/*
 * Captures the arguments of one TestMeisterView call so the Compose runtime can run it again on
 * recomposition. invoke casts its first argument to Composer, ignores the second, and passes all
 * seven stored values back to TestMeisterView in their original order.
 */
package app.callbacks2;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable content wrapper that recomposes {@code TestMeisterViewKt.TestMeisterView}
 * with its captured arguments.
 */
public final class BottomSheetContent implements Function2 {

  public final List items;
  public final boolean expanded;
  public final Function1 onDismiss;
  public final int mode;
  public final Function1 onSelect;
  public final SheetState sheetState;
  public final Function0 onClose;
  /**
   * These are the flags captured from the first call. invoke reuses them instead of the changedArg
   * the runtime hands in.
   */
  public final int changed;

  public BottomSheetContent(
      List items,
      boolean expanded,
      Function1 onDismiss,
      int mode,
      Function1 onSelect,
      SheetState sheetState,
      Function0 onClose,
      int changed) {
    this.items = items;
    this.expanded = expanded;
    this.onDismiss = onDismiss;
    this.mode = mode;
    this.onSelect = onSelect;
    this.sheetState = sheetState;
    this.onClose = onClose;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    // ORing in 0x1 sets the low bit before updateChangedFlags runs. For example, a captured 0 is
    // passed on as updateChangedFlags(1).
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
    TestMeisterViewKt.TestMeisterView(
        items,
        expanded,
        onDismiss,
        mode,
        onSelect,
        sheetState,
        onClose,
        composer,
        updatedChanged);
    return Unit.INSTANCE;
  }
}
