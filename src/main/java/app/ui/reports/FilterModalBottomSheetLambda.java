package app.ui.reports;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda used by the filter sheet whose body draws nothing. It emits trace events while
 * tracing is on, or skips its group when nothing changed and the composer allows skipping.
 */
public final class FilterModalBottomSheetLambda implements Function2 {

  public static final FilterModalBottomSheetLambda INSTANCE = new FilterModalBottomSheetLambda();

  @Override
  public final Object invoke(Object composer, Object changed) {
    invoke((Composer) composer, ((Number) changed).intValue());
    return Unit.INSTANCE;
  }

  public final void invoke(Composer composer, int changed) {
    // Low two bits equal to 2 with a skipping composer means no input changed, so the group is
    // skipped.
    if ((changed & 3) != 2 || !composer.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1963901678,
            changed,
            -1,
            "nl.talririx.fmx.activities.reportslist.composables.filter.ComposableSingletons$FilterModalBottomSheetKt.lambda-1.<anonymous> (FilterModalBottomSheet.kt:64)");
      }

      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
  }
}
