/*
 * Renders one road's name as bold text inside a Compose content lambda that captures the road when
 * it is built. The generic two-argument invoke unboxes the composer and the change flags and hands
 * them to the typed invoke. That method either skips when nothing has changed, or reads the
 * current dimensions from a composition local and emits the text.
 */
package app.ui.reports;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import nl.talririx.fmx.models.data.report.Road;
import app.theme2.DimensLocals;
import app.theme2.StyleSet;

/* compiled from: RoadList.kt */
public final class RoadLabelContent implements Function2 {
    public final Road $road;

    public RoadLabelContent(Road road) {
        this.$road = road;
    }

    public final void invoke(Composer composer, int i) {
        // The body runs unless the low two bits of the flags equal 2 and the composer allows
        // skipping; in that case skipToGroupEnd reuses the previous output.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-273419496, i, -1, "nl.talririx.fmx.activities.reportslist.composables.filter.RoadChipRow.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RoadList.kt:203)");
            }
            String roadName = this.$road.roadName;
            // A null road name is shown as empty text rather than passed on.
            String text = roadName == null ? "" : roadName;
            // The start and end replace-group calls around the dimension lookup must stay paired,
            // or the composer's group structure breaks.
            composer.startReplaceGroup(1387740929);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1387740929, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-dimensions> (Theme.kt:93)");
            }
            StyleSet dimensions = composer.consume(DimensLocals.LocalDimens);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            // Only the font size comes from the theme dimensions; the weight is fixed at W700 and
            // the line height at 19 sp.
            TextKt.Text__4IGK_g(text, null, 0L, dimensions.getText().getFontSize(), null, FontWeight.Companion.getW700(), null, 0L, null, null, TextUnitKt.getSp(19), 0, false, 0, 0, null, null, composer, 196608, 6, 130006);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
