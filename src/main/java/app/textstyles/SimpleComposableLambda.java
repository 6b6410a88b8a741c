/*
 * Replays a TrafficLight call when Compose restarts its scope, passing the captured modifier and
 * defaults mask unchanged.
 */
package app.textstyles;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for TrafficLight. It captures only the modifier and the two flag masks.
 */
public final class SimpleComposableLambda implements Function2 {

  public final Modifier modifier;
  public final int changed;
  public final int defaults;

  public SimpleComposableLambda(Modifier modifier, int changed, int defaults) {
    this.modifier = modifier;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Number) obj2).intValue();
    // The lowest bit is set on the captured changed mask, which is then normalised by
    // updateChangedFlags; the runtime's own int argument is discarded.
    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
    RoadSignsKt.TrafficLight(this.modifier, composer, changedFlags, this.defaults);
    return Unit.INSTANCE;
  }
}
