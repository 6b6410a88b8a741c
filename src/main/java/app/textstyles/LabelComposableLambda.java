/*
 * Restart lambda for roadSign. It stores every argument of the original call, including both flag
 * masks, and replays them unchanged when the Compose runtime restarts that scope.
 */
package app.textstyles;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class LabelComposableLambda implements Function2 {

  public final Modifier modifier;
  /**
   * fontSize, textColor and backgroundColor are inline value types stored as longs, passed through
   * as-is without conversion.
   */
  public final long fontSize;
  public final String speedText;
  public final long textColor;
  public final long backgroundColor;
  public final TextSizeSpec textSize;
  public final int changed;
  public final int defaults;

  public LabelComposableLambda(Modifier modifier, long fontSize, String speedText, long textColor, long backgroundColor, TextSizeSpec textSize, int changed, int defaults) {
    this.modifier = modifier;
    this.fontSize = fontSize;
    this.speedText = speedText;
    this.textColor = textColor;
    this.backgroundColor = backgroundColor;
    this.textSize = textSize;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Number) obj2).intValue();
    // The lowest bit is set on the captured changed mask before updateChangedFlags; defaults is
    // passed as captured, so parameters left defaulted stay defaulted.
    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
    TextSizeSpec textSize = this.textSize;
    int defaults = this.defaults;
    RoadSignsKt.roadSign(this.modifier, this.fontSize, this.speedText, this.textColor, this.backgroundColor, textSize, composer, changedFlags, defaults);
    return Unit.INSTANCE;
  }
}
