package app.callbacks2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.design.trafficsign.MapTrafficSignAlertKt;
import la.c0_2;
import java.util.List;

/**
 * Composable content lambda dispatching to different composables; recomposes the selected
 * composable with its captured arguments.
 */
public final class SwitchableContent implements za.p_2 {

  public final int dispatcher;
  public final Object first;
  public final Object second;
  public final int changed;

  /**
   * The constructor order differs from the field order: changed comes first, then dispatcher.
   */
  public SwitchableContent(int changed, int dispatcher, Object first, Object second) {
    this.dispatcher = dispatcher;
    this.first = first;
    this.second = second;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    // OR-ing in 0x1 marks the restarted call as forced before updateChangedFlags adjusts the
    // flags.
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
    switch (dispatcher) {
      case 0:
        TestMeisterCategoriesKt.TestMeisterCategories(
            (List) first, (za.a_2) second, composer, updatedChanged);
        break;
      // Every dispatcher other than 0 renders MapTrafficSignAlert, so first must be an Integer and
      // second a String.
      default:
        MapTrafficSignAlertKt.MapTrafficSignAlert(
            (Integer) first, (String) second, composer, updatedChanged);
        break;
    }
    return c0_2.a;
  }
}
