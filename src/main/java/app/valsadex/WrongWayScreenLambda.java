/*
 * A composable body that shows SettingsWarningsWrongWay with fixed values: wrong-way warning state
 * (true, true), settings state false, and false as the final boolean. The toggle, signal-toggle,
 * select, back and navigate listeners are built once and stored in remembered slots, so
 * recompositions pass the same objects again. WrongWaySingletons exposes INSTANCE as a
 * ComposableLambda under the same key this body traces with. Apart from its listener objects, it
 * differs from WrongWayAltScreenLambda only in that last boolean.
 */
package app.valsadex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.callbacks5.SubscriptionLambdaDispatch;
import app.navigation.factories.EntrySourceSupplier;
import app.pro.UiLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import settings.warnings.WarningsSettingsViewModel;

public final class WrongWayScreenLambda implements Function2 {

    public static final WrongWayScreenLambda INSTANCE = new WrongWayScreenLambda();

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Converts the untyped Function2 call into the typed overload. The composer is cast, and
        // the flags arrive as any Number, narrowed to int.
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }

    public final Unit invoke(Composer composer, int i) {
        // When i & 3 equals 2, for example i = 2, and the composer reports it may skip,
        // skipToGroupEnd reuses the previous output. Any other low bits, such as i = 1, run the
        // body.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing is opt-in. A start is recorded only when tracing is active, and the check
            // before returning ends it under the same condition.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-497897313, i, -1, "nl.talririx.fmx.composables.settings.warnings.hazardsituations.ComposableSingletons$SettingsWarningsWrongWayKt.lambda-2.<anonymous> (SettingsWarningsWrongWay.kt:160)");
            }
            // The five remember blocks are positional: each is its own replace group, and their
            // fixed order lets the composer match every stored listener to the same slot on the
            // next pass.
            composer.startReplaceGroup(240879941);
            Object rememberedToggle = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            // Finding the empty marker means this is the first composition at this position, so
            // the listener is created and stored. Afterwards the stored instance is cast and
            // reused.
            if (rememberedToggle == companion.getEmpty()) {
                rememberedToggle = new NoOpScreenToggleListener();
                composer.updateRememberedValue(rememberedToggle);
            }
            Function2 onToggle = (Function2) rememberedToggle;
            composer.endReplaceGroup(); composer.startReplaceGroup(240881285); Object rememberedSignalToggle = composer.rememberedValue();
            if (rememberedSignalToggle == companion.getEmpty()) {
                rememberedSignalToggle = new ScreenToggleListenerOne(0);
                composer.updateRememberedValue(rememberedSignalToggle);
            }
            Function2 onSignalToggle = (Function2) rememberedSignalToggle;
            composer.endReplaceGroup(); composer.startReplaceGroup(240882658); Object rememberedSelect = composer.rememberedValue();
            if (rememberedSelect == companion.getEmpty()) {
                rememberedSelect = new UiLambda(8);
                composer.updateRememberedValue(rememberedSelect);
            }
            Function1 onSelect = (Function1) rememberedSelect;
            composer.endReplaceGroup(); composer.startReplaceGroup(240884038); Object rememberedBack = composer.rememberedValue();
            if (rememberedBack == companion.getEmpty()) {
                rememberedBack = new EntrySourceSupplier(4);
                composer.updateRememberedValue(rememberedBack);
            }
            Function0 onBack = (Function0) rememberedBack;
            composer.endReplaceGroup(); composer.startReplaceGroup(240885500); Object rememberedNavigate = composer.rememberedValue();
            if (rememberedNavigate == companion.getEmpty()) {
                rememberedNavigate = new SubscriptionLambdaDispatch(8);
                composer.updateRememberedValue(rememberedNavigate);
            }
            Function1 onNavigate = (Function1) rememberedNavigate;
            composer.endReplaceGroup();
            // These two state objects are not remembered and are rebuilt every time the body runs.
            WarningsSettingsViewModel.WrongWayWarningUIState wrongWayWarningUIState = new WarningsSettingsViewModel.WrongWayWarningUIState(true, true);
            WarningsSettingsViewModel.WarningsSettingsUIState warningsSettingsUIState = new WarningsSettingsViewModel.WarningsSettingsUIState(false);
            SettingsWarningsWrongWayKt.SettingsWarningsWrongWay(null, onToggle, onSignalToggle, onSelect, onBack, onNavigate, wrongWayWarningUIState, warningsSettingsUIState, false, composer, 100887984, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
