/*
 * Repeats one of two composable calls, picked by variant, so Compose can restart it with a new
 * composer. Variant 0 calls GenderPickerBottomSheet with a gender picker view model and a content
 * lambda. Any other value calls ParkingHistorySessionItem with a callback and a
 * Parking4411Session. The two Object fields change type with the variant, so the constructor
 * arguments must match the variant or the casts in invoke fail.
 */
package app.bottomsheet2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import nl.talririx.parking.domain.model.Parking4411Session;
import parking.ui.ParkingHistoryListItemKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DualComposableLambda implements Function2 {
  public final int variant;
  public final Modifier.Companion modifier;
  /**
   * Holds the GenderPickerViewModel in variant 0 and a Function1 callback in any other variant.
   */
  public final Object modifier1;
  /**
   * Holds the content ComposableLambda in variant 0 and the Parking4411Session in any other
   * variant.
   */
  public final Object modifier2;
  public final int changedFlags;

  public DualComposableLambda(Modifier.Companion modifier, Object modifier1, Object modifier2, int changedFlags, int variant) {
    this.variant = variant;
    this.modifier = modifier;
    this.modifier1 = modifier1;
    this.modifier2 = modifier2;
    this.changedFlags = changedFlags;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    int variant = this.variant;
    Composer c1 = (Composer) composer;
    switch(variant) {
      case 0:
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        GenderPickerViewModel state = (GenderPickerViewModel) this.modifier1;
        ComposableLambda content = (ComposableLambda) this.modifier2;
        GenderPickerBottomSheetKt.GenderPickerBottomSheet(modifier, state, content, c1, changedFlags);
        return Unit.INSTANCE;
      default:
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        Parking4411Session item = (Parking4411Session) this.modifier2;
        ParkingHistoryListItemKt.ParkingHistorySessionItem(modifier, (Function1) this.modifier1, item, c1, changedFlags2);
        return Unit.INSTANCE;
    }
  }
}
