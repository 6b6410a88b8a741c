package app.ui.reports;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.R;

/**
 * Composable body for the close icon in the road list, drawn from the rounded close drawable. It
 * runs unless Compose reports no changes and the composer is skipping, and traces only while a
 * trace is recorded.
 */
public final class RoadListCloseIconLambda implements Function2 {

  public static final RoadListCloseIconLambda INSTANCE = new RoadListCloseIconLambda();

  @Override
  public final Object invoke(Object composer, Object changed) {
    invoke((Composer) composer, ((Number) changed).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(Composer composer, int changed) {
    // Low two bits equal to 2 with a skipping composer means skip; otherwise the icon is drawn.
    if ((changed & 3) != 2 || !composer.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1286165276, changed, -1, "nl.talririx.fmx.activities.reportslist.composables.filter.ComposableSingletons$RoadListKt.lambda-1.<anonymous> (RoadList.kt:211)");
      }

      // Defaults mask 12 sets bits 2 and 3, so the null modifier and the 0L tint are replaced by
      // Icon's defaults; the content description is empty.
      IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_close_rounded, composer, 6), "",
          (Modifier) null, 0L, composer, 48, 12);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
  }
}
