/*
 * Composable step between the theme and the top-app content. It replaces LocalDensity for its
 * subtree with a Density that keeps the current screen density but sets font scale to 1, then
 * renders TopAppContent with the message-region, screen-size and overlay-mode states and the
 * activity. The result is that sp sizes inside TopAppContent ignore the system font-scale setting.
 */
package nl.talririx.fmx.activities.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopAppContentLambda implements Function2 {

        public final MainActivity activity;
        public final State<Boolean> booleanState;
        public final State<MainViewModel.OverlayMode> contentState;
        public final State<MainViewModel.ScreenSize> viewState;

        /**
         * The casts only narrow the wildcard State types; State is read-only, so the values are
         * only read through these fields.
         */
        public TopAppContentLambda(State<Boolean> state, State<? extends MainViewModel.ScreenSize> state2, MainActivity mainActivity, State<? extends MainViewModel.OverlayMode> state3) {
            this.booleanState = state;
            this.viewState = (State<MainViewModel.ScreenSize>) state2;
            this.activity = mainActivity;
            this.contentState = (State<MainViewModel.OverlayMode>) state3;
        }

        @Override
        public final Object invoke(Object $this$FMXTheme, Object it) {
            Composer $composer = (Composer) $this$FMXTheme;
            int $changed = ((Number) it).intValue();
            // The same skip rule applies: when the low two bits are 2 and the composer is
            // skipping, nothing is re-provided.
            if ((($changed & 3) != 2 || !$composer.getSkipping())) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(97961480, $changed, -1, "nl.talririx.fmx.activities.main.MainActivity.setupTopAppContent.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:818)");
                }
                ProvidableCompositionLocal<Density> localDensity = CompositionLocalsKt.getLocalDensity();
                // The current density is read before the new one is provided, so the override
                // inherits the screen density. For example, density 2.75 with font scale 1.3
                // becomes 2.75 with 1.0, so 14sp renders as 14 × 2.75 = 38.5 px.
                ProvidedValue value = localDensity.provides(DensityKt.Density(((Density) $composer.consume(CompositionLocalsKt.getLocalDensity())).getDensity(), 1.0f));
                State<Boolean> state = this.booleanState;
                State<MainViewModel.ScreenSize> state2 = this.viewState;
                // TopAppContent is built inside the provider's content, so it and everything below
                // it see the overridden density.
                CompositionLocalKt.CompositionLocalProvider(value, (Function2) ComposableLambdaKt.rememberComposableLambda(993270472, true, new TopAppContent(state, state2, this.activity, this.contentState), $composer, 54), $composer, ProvidedValue.$stable | 48);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                $composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
