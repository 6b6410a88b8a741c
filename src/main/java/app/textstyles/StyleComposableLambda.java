/*
 * Restart lambda for speedSign. It captures the modifier, speed limit, SignStyle and both flag
 * masks of the original call, and re-invokes speedSign with them.
 */
package app.textstyles;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class StyleComposableLambda implements Function2 {

  public final Modifier modifier;
  public final int speedLimit;
  public final SignStyle style;
  public final int changed;
  public final int defaults;

  public StyleComposableLambda(Modifier modifier, int speedLimit, SignStyle style, int changed, int defaults) {
    this.modifier = modifier;
    this.speedLimit = speedLimit;
    this.style = style;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Number) obj2).intValue();
    // Sets the lowest bit of the captured mask and normalises it; defaults is passed unchanged, so
    // parameters the caller omitted keep their default values.
    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
    SignStyle style = this.style;
    int defaults = this.defaults;
    RoadSignsKt.speedSign(this.modifier, this.speedLimit, style, composer, changedFlags, defaults);
    return Unit.INSTANCE;
  }
}
