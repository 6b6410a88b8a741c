/*
 * Draws the content of the label slot for a vehicle-type row: an AnimatedVisibility that animates
 * a SelectVehicleTypeLabel, built from the captured text, in or out.
 */
package app.composables;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class VehicleTypeLabelContent implements Function2  {
  public final boolean $visible;
  public final String $label;
  /**
   * SelectVehicleTypeItem passes its subtitle as $label here.
   */
  public VehicleTypeLabelContent(final boolean $visible, final String $label) {
    this.$visible = $visible;
    this.$label = $label;
  }

  public final void invoke(Composer $composer, int $changed) {
    // When the low two flag bits equal 2, the caller reported that nothing changed, and if the
    // composer is also skipping, the previous output is kept.
    if (($changed & 3) == 2 && $composer.getSkipping()) {
      $composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-870280529, $changed, -1, "nl.talririx.design_lib.composables.vehicleype.SelectVehicleTypeItem.<anonymous> (SelectVehicleTypeItem.kt:30)");
      }

      boolean visible = this.$visible;
      String label = this.$label;
      // the label is only shown while the item is selected and a label exists
      AnimatedVisibilityKt.AnimatedVisibility(visible && label != null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(219563911, true, new SelectVehicleTypeLabel(label), $composer, 54), $composer, 196608, 30);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // Bridges the untyped Function2 call to the typed invoke by unboxing the flags; the result is
    // always Unit.
    this.invoke((Composer)p1, ((Number)p2).intValue());
    return Unit.INSTANCE;
  }
}
