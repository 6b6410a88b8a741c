/*
 * One restart lambda shared by three composables; variant picks the target and decides how
 * modifier and content are cast.
 */
package app.textstyles;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.dialogs5.TrafficCamDialogKt;
import app.report.sheet.ReportDetailsKt;

import kotlin.Unit;

import nl.talririx.fmx.models.data.report.Report;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReportComposableLambda implements Function2 {

  public final int variant;
  public final Modifier modifier;
  public final Object content;
  public final int changed;

  /**
   * Constructor order differs from field order: variant comes last.
   */
  public ReportComposableLambda(Modifier modifier, Object content, int changed, int variant) {
    this.variant = variant;
    this.modifier = modifier;
    this.content = content;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int variant = this.variant;
    Composer composer = (Composer) obj;
    ((Number) obj2).intValue();
    // 0 treats content as a SignStyle for SpeedSignNoLimit, 1 as a Report for ReportDetails, and
    // any other value as a Function0 for showTrafficCamDialog. A content object of the wrong type
    // throws ClassCastException.
    switch (variant) {
      case 0: {
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        RoadSignsKt.SpeedSignNoLimit(this.modifier, (SignStyle) this.content, composer, changedFlags);
        return Unit.INSTANCE;
      }
      case 1: {
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Case 1 and the default branch cast the modifier to Modifier.Companion, so only the bare
        // Modifier works there.
        ReportDetailsKt.ReportDetails((Modifier.Companion) this.modifier, (Report) this.content, composer, changedFlags);
        return Unit.INSTANCE;
      }
      default:
        // Only this branch passes a defaults mask, fixed at 0.
        TrafficCamDialogKt.showTrafficCamDialog((Modifier.Companion) this.modifier, (Function0) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
  }
}
