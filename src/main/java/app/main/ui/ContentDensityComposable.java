/*
 * Renders the main content area from the view model's contentState. The state is collected into
 * Compose state and passed to ContentStateComposable. That child is composed under a density that
 * keeps the screen density but pins font scale to 1.0.
 */
package app.main.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import nl.talririx.fmx.activities.main.MainActivity;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.unit.DensityKt;

public final class ContentDensityComposable implements Function2 {
    public final MainActivity activity;

    public ContentDensityComposable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(23796750, i, -1, "nl.talririx.fmx.activities.main.MainActivity.setUpContentComposeView.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1846)");
            }
            int requestCode = MainActivity.REQUEST_CODE_MAIN;
            // The context argument is left at its default, so collection runs in the composition's
            // own coroutine context and stops when this part of the composition leaves.
            State observeAsState = SnapshotStateKt.collectAsState(activity.getMainViewModel().contentState, null, composer, 0, 1);
            ProvidableCompositionLocal<Density> localDensity = CompositionLocalsKt.getLocalDensity();
            // Font scale is pinned to 1.0 while the outer density is kept, so text sizes inside do
            // not grow with the user's font setting. The child lambda is remembered under a fixed
            // key and receives only the collected state.
            CompositionLocalKt.CompositionLocalProvider(localDensity.provides(DensityKt.Density(((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getDensity(), 1.0f)), (Function2) ComposableLambdaKt.rememberComposableLambda(1158213454, true, new ContentStateComposable(observeAsState), composer, 54), composer, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
