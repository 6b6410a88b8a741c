/*
 * Holds a dispatcher and two untyped arguments so one Function2 can rerun one of two composables
 * on recomposition. Dispatcher 0 calls TestMeisterCategories with a List and a Function0. Any
 * other value calls MapTrafficSignAlert with an Integer and a String.
 */
package app.callbacks2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.design.trafficsign.MapTrafficSignAlertKt;
import kotlin.Unit;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable content lambda dispatching to different composables; recomposes the selected
 * composable with its captured arguments.
 */
public final class SwitchableContent implements Function2 {

  public final int dispatcher;
  public final Object first;
  public final Object second;
  public final int changed;

  /**
   * The parameters come in the order changed, dispatcher, first, second, which differs from the
   * field order. first and second must match the dispatcher, or the casts in invoke throw
   * ClassCastException.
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
    // Sets the low bit and runs updateChangedFlags once, before choosing which branch to call.
    int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
    switch (dispatcher) {
      case 0:
        TestMeisterCategoriesKt.TestMeisterCategories(
            (List) first, (Function0) second, composer, updatedChanged);
        break;
      default:
        MapTrafficSignAlertKt.MapTrafficSignAlert(
            (Integer) first, (String) second, composer, updatedChanged);
        break;
    }
    return Unit.INSTANCE;
  }
}
