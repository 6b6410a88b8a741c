/*
 * Repeats one of two screen calls, selected by variant, as a Function2 that Compose can invoke
 * with a new composer. Variant 0 calls SpeedPickerBottomSheet with a CustomRouteViewModel and a
 * composable content lambda. Any other value calls SettingsSelectCalendar with a
 * SelectCalendarViewModel and a Function1. The viewModel and content fields are cast per variant,
 * so a mismatched pair fails with a ClassCastException in invoke.
 */
package app.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;

import kotlin.Function;
import kotlin.Unit;
import settings.general.SelectCalendarViewModel;
import settings.general.SettingsSelectCalendarKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ViewModelLambda implements Function2 {
  public final int variant;
  public final Modifier.Companion modifier;
  public final ViewModel viewModel;
  /**
   * Typed as the general kotlin Function so it can hold either a ComposableLambda or a Function1.
   */
  public final Function content;
  public final int changedFlags;

  public ViewModelLambda(Modifier.Companion modifier, ViewModel viewModel, Function content, int changedFlags, int variant) {
    this.variant = variant;
    this.modifier = modifier;
    this.viewModel = viewModel;
    this.content = content;
    this.changedFlags = changedFlags;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    int variant = this.variant;
    Composer c0 = (Composer) composer;
    switch(variant) {
      case 0:
        // Both branches set the lowest bit of the stored flags before updateChangedFlags and pass
        // a trailing 0.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        CustomRouteViewModel state = (CustomRouteViewModel) this.viewModel;
        ComposableLambda content = (ComposableLambda) this.content;
        SpeedPickerBottomSheetKt.SpeedPickerBottomSheet(modifier, state, (Function2) content, c0, changedFlags, 0);
        return Unit.INSTANCE;
      default:
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        SelectCalendarViewModel state2 = (SelectCalendarViewModel) this.viewModel;
        Function1 content2 = (Function1) this.content;
        SettingsSelectCalendarKt.SettingsSelectCalendar(modifier, state2, content2, c0, changedFlags2, 0);
        return Unit.INSTANCE;
    }
  }
}
