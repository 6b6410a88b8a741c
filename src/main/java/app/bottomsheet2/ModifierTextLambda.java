/*
 * Restarts one of two composables chosen by variant. Variant 0 calls SpeedPickerBottomSheetContent
 * with a CustomRouteViewModel, and any other value calls ReportTitle with a String. The data field
 * is cast differently per variant, so it must hold the matching type.
 */
package app.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import app.ui.report.ReportKt;
import kotlin.jvm.functions.Function2;

public final class ModifierTextLambda implements Function2 {
  public final int variant;
  public final Modifier modifier;
  public final Object data;
  public final int changedFlags;

  public ModifierTextLambda(Modifier modifier, Object data, int changedFlags, int variant) {
    this.variant = variant;
    this.modifier = modifier;
    this.data = data;
    this.changedFlags = changedFlags;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    int i0 = this.variant;
    Composer c0 = (Composer) composer;
    switch(i0) {
      case 0: {
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        // Variant 0 needs the stored modifier to be Modifier.Companion because it is cast here.
        // The other variant accepts any Modifier.
        Modifier.Companion modifier = (Modifier.Companion) this.modifier;
        CustomRouteViewModel viewModel = (CustomRouteViewModel) this.data;
        SpeedPickerBottomSheetKt.SpeedPickerBottomSheetContent(modifier, viewModel, c0, changedFlags, 0);
        return Unit.INSTANCE;
      }
      default: {
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        String text = (String) this.data;
        ReportKt.ReportTitle(modifier, text, c0, changedFlags);
        return Unit.INSTANCE;
      }
    }
  }
}
