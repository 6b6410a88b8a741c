/*
 * Singleton composable body that emits no UI. When it runs, it only opens and closes a trace event
 * while tracing is active. When changed & 0x3 is 2 and the composer is skipping, it calls
 * skipToGroupEnd instead.
 */
package app.callbacks2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TestMeisterViewContent implements Function2 {
  public static final TestMeisterViewContent INSTANCE = new TestMeisterViewContent();

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    int changed = ((Number) changedArg).intValue();
    if ((changed & 0x3) != 2 || !composer.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
            -2108782913, changed, -1,
            "nl.talririx.fmx.composables.testMeister.ComposableSingletons$TestMeisterViewKt.lambda-1.<anonymous> (TestMeisterView.kt:61)");
      }
      // This is checked again rather than reused from the first check. As a result, traceEventEnd
      // runs only when tracing is on at that moment.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
