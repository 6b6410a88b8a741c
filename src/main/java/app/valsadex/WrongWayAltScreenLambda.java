/*
 * A composable body that draws SettingsWarningsWrongWay with fixed values: wrong-way warning state
 * (true, true), settings state false, and true as the final boolean. Five listener objects are
 * created on first composition and kept in the composer's remembered slots. Later recompositions
 * reuse them, so the screen receives the same instances each time. WrongWaySingletons wraps
 * INSTANCE in a ComposableLambda whose key equals the trace key used here. It differs from
 * WrongWayScreenLambda only in the listener objects and that final boolean.
 */
package app.valsadex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.autostart.SettingsCallbacks;
import app.pribetra.ui.PribeTraLambda;
import app.navigation.factories.CarWarningAlertSupplier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import settings.warnings.WarningsSettingsViewModel;

public final class WrongWayAltScreenLambda implements Function2 {

    public static final WrongWayAltScreenLambda INSTANCE = new WrongWayAltScreenLambda();

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Bridges the generic Function2 call to the typed overload. The second argument is
        // accepted as any Number and converted to int.
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }

    public final Unit invoke(Composer composer, int i) {
        // The low two bits of i decide skipping. With i = 2 or i = 6 and a composer that allows
        // skipping, the group is skipped and nothing is drawn. With i = 0 or i = 3 the body runs.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events start only while tracing is active, and the traceEventEnd at the end of
            // the body closes each one.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1715260084, i, -1, "nl.talririx.fmx.composables.settings.warnings.hazardsituations.ComposableSingletons$SettingsWarningsWrongWayKt.lambda-3.<anonymous> (SettingsWarningsWrongWay.kt:177)");
            }
            // Each listener sits in its own replace group. The groups must open and close in this
            // same order on every composition so that rememberedValue returns the slot stored for
            // that listener.
            composer.startReplaceGroup(1748448742);
            Object rememberedToggle = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            // The empty marker means nothing is stored yet. The listener is then built, saved with
            // updateRememberedValue and returned as is on later passes.
            if (rememberedToggle == companion.getEmpty()) {
                rememberedToggle = new ScreenToggleListenerTwo(0);
                composer.updateRememberedValue(rememberedToggle);
            }
            Function2 onToggle = (Function2) rememberedToggle;
            composer.endReplaceGroup(); composer.startReplaceGroup(1748450086); Object rememberedSignalToggle = composer.rememberedValue();
            if (rememberedSignalToggle == companion.getEmpty()) {
                rememberedSignalToggle = new ScreenToggleListenerThree(0);
                composer.updateRememberedValue(rememberedSignalToggle);
            }
            Function2 onSignalToggle = (Function2) rememberedSignalToggle;
            composer.endReplaceGroup(); composer.startReplaceGroup(1748451459); Object rememberedSelect = composer.rememberedValue();
            if (rememberedSelect == companion.getEmpty()) {
                rememberedSelect = new PribeTraLambda(4);
                composer.updateRememberedValue(rememberedSelect);
            }
            Function1 onSelect = (Function1) rememberedSelect;
            composer.endReplaceGroup(); composer.startReplaceGroup(1748452839); Object rememberedBack = composer.rememberedValue();
            if (rememberedBack == companion.getEmpty()) {
                rememberedBack = new CarWarningAlertSupplier(7);
                composer.updateRememberedValue(rememberedBack);
            }
            Function0 onBack = (Function0) rememberedBack;
            composer.endReplaceGroup(); composer.startReplaceGroup(1748454301); Object rememberedNavigate = composer.rememberedValue();
            if (rememberedNavigate == companion.getEmpty()) {
                rememberedNavigate = new SettingsCallbacks(4);
                composer.updateRememberedValue(rememberedNavigate);
            }
            Function1 onNavigate = (Function1) rememberedNavigate;
            composer.endReplaceGroup();
            // New state objects are built on every pass that is not skipped, unlike the remembered
            // listeners.
            WarningsSettingsViewModel.WrongWayWarningUIState wrongWayWarningUIState = new WarningsSettingsViewModel.WrongWayWarningUIState(true, true);
            WarningsSettingsViewModel.WarningsSettingsUIState warningsSettingsUIState = new WarningsSettingsViewModel.WarningsSettingsUIState(false);
            SettingsWarningsWrongWayKt.SettingsWarningsWrongWay(null, onToggle, onSignalToggle, onSelect, onBack, onNavigate, wrongWayWarningUIState, warningsSettingsUIState, true, composer, 100887984, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
