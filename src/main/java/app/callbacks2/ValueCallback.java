/*
 * Function0 that calls a stored Function1 with a fixed value chosen by kind. Kind 0 passes
 * Boolean.FALSE, and any other kind passes a SearchState built with 0.
 */
package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import parking.ui.ParkingBottomSheetViewModel;

/**
 * Value-passing lambda: invokes a callback with a fixed argument.
 */
public final class ValueCallback implements Function0 {

  public final int kind;
  public final Function1 callback;

  public ValueCallback(Function1 callback, int i) {
    this.kind = i;
    this.callback = callback;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: {
        Boolean value = Boolean.FALSE;
        callback.invoke(value);
        break;
      }
      default: {
        // A new SearchState is created on every invoke, so separate calls never hand the callback
        // the same instance.
        ParkingBottomSheetViewModel.SheetState2.SearchState value =
            new ParkingBottomSheetViewModel.SheetState2.SearchState(0);
        callback.invoke(value);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
