package app.ui.reports;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

/**
 * Supplies the window insets for the filter bottom sheet: zero on every side, computed inside a
 * replace group with optional tracing. The generic invoke unboxes the changed flag and passes it
 * on.
 */
public final class FilterModalBottomSheetInsets implements Function2 {

  public static final FilterModalBottomSheetInsets INSTANCE = new FilterModalBottomSheetInsets();

  @Override
  public final Object invoke(Object composer, Object changed) {
    return invoke((Composer) composer, ((Number) changed).intValue());
  }

  public final WindowInsets invoke(Composer composer, int changed) {
    // Opened here and closed before returning; both calls must stay paired.
    composer.startReplaceGroup(2110153990);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(2110153990, changed, -1, "nl.talririx.fmx.activities.reportslist.composables.filter.FilterModalBottomSheet.<anonymous> (FilterModalBottomSheet.kt:67)");
    }

    // All four sides are zero, so the sheet adds no padding for system bars.
    WindowInsets insets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }

    composer.endReplaceGroup();
    return insets;
  }
}
