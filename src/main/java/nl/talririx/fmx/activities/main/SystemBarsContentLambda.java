/*
 * Composable content for the top app area. It collects the overlay-mode and screen-size flows with
 * the Initial and Idle values as starting values, and observes the message-region LiveData with
 * false as its default. It then measures the top system-bar inset and publishes it to the activity
 * field, the view model and SwitchMapHolder. Finally it renders FMXTheme with the dark-theme flow,
 * and TopAppContentLambda receives the three states and the activity.
 */
package nl.talririx.fmx.activities.main;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.livedata.LiveDataAdapterKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;

import app.compose.wrappers2.ThemeKt;
import app.notification.SwitchMapHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow;

public final class SystemBarsContentLambda implements Function2 {

        public final MainActivity activity;

        public SystemBarsContentLambda(MainActivity mainActivity) {
            this.activity = mainActivity;
        }

        @Override
        public final Object invoke(Object $this$FMXTheme, Object it) {
            Composer $composer = (Composer) $this$FMXTheme;
            int $changed = ((Number) it).intValue();
            // Skips the body when the low bits of $changed are 2 and the composer is skipping;
            // otherwise it recomposes in full.
            if ((($changed & 3) != 2 || !$composer.getSkipping())) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1541514878, $changed, -1, "nl.talririx.fmx.activities.main.MainActivity.setupTopAppContent.<anonymous>.<anonymous> (MainActivity.kt:805)");
                }
                int i = MainActivity.REQUEST_CODE_MAIN;
                MainActivity mainActivity = this.activity;
                State contentState = SnapshotStateKt.collectAsState(mainActivity.getMainViewModel().overlayMode, MainViewModel.OverlayMode.Initial.INSTANCE, null, $composer, 48, 2);
                State viewState = SnapshotStateKt.collectAsState(mainActivity.getMainViewModel().screenSize, MainViewModel.ScreenSize.Idle.INSTANCE, null, $composer, 48, 2);
                State booleanState = LiveDataAdapterKt.observeAsState(mainActivity.getMainViewModel().canUseMessageRegion, Boolean.FALSE, $composer, 48);
                WindowInsets systemBars = WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, $composer, 6);
                Density it$iv$iv = (Density) $composer.consume(CompositionLocalsKt.getLocalDensity());
                // getTop returns pixels. The Density passed keeps the current screen density and
                // sets font scale to 1, which has no effect on the pixel value. The result is
                // stored in the activity's pendingRetries field.
                mainActivity.pendingRetries = systemBars.getTop(DensityKt.Density(it$iv$iv.getDensity(), 1.0f));
                // postValue hands the value over to the main thread later, and this runs on every
                // recomposition of this body, so observers can see the same inset repeatedly.
                mainActivity.getMainViewModel().topInset.postValue(mainActivity.pendingRetries);
                int systemBarMargins = mainActivity.pendingRetries;
                // Only a positive inset overwrites SwitchMapHolder.version, so a reading of 0
                // leaves the last positive value in place.
                if (systemBarMargins > 0) {
                    SwitchMapHolder.version = systemBarMargins;
                }
                // rememberComposableLambda keeps one lambda instance across recompositions and
                // updates the states it captures, so FMXTheme is not handed a new function object
                // each time.
                ThemeKt.FMXTheme(DarkThemeFlow.INSTANCE.getDarkThemeFlow(), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(97961480, true, new TopAppContentLambda(booleanState, viewState, mainActivity, contentState), $composer, 54), $composer, 48, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                $composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
