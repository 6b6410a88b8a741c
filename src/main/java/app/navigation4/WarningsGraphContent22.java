/*
 * Renders the SettingsWarningsVms screen as a navigation destination body. It feeds the screen the
 * current vmsFlow state and two callbacks bound to the WarningsSettingsViewModel, each remembered
 * across recompositions until the view-model instance changes. The stored Function0 and
 * SettingToggleCallback are passed along with them.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.navigation.NavBackStackEntry;

import app.valsadex.SettingsWarningsVmsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class WarningsGraphContent22 implements Function4 {
    /**
     * Passed to the screen as a zero-argument function; never called here.
     */
    public final Function0 database;
    public final SettingToggleCallback sessionHelper;
    public final WarningsSettingsViewModel warningsViewModel;

    public WarningsGraphContent22(Function0 database, SettingToggleCallback flowCollector, WarningsSettingsViewModel warningsSettingsViewModel) {
        this.warningsViewModel = warningsSettingsViewModel;
        this.database = database;
        this.sessionHelper = flowCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); return invoke(composable, it, composer, ((Number) obj4).intValue());
    }

    public final Unit invoke(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1360122232, i, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:822)");
        }
        WarningsSettingsViewModel warningsSettingsViewModel = this.warningsViewModel;
        // Collects vmsFlow and reads its value at once, so every new value recomposes this content
        // and the screen gets the latest VMSWarningUIState.
        WarningsSettingsViewModel.VMSWarningUIState vmsWarningUIState = (WarningsSettingsViewModel.VMSWarningUIState) SnapshotStateKt.collectAsState(warningsSettingsViewModel.vmsFlow, null, composer, 0, 1).getValue();
        composer.startReplaceGroup(-1966592438);
        boolean zChanged = composer.changedInstance(warningsSettingsViewModel);
        Object next = composer.rememberedValue();
        if (zChanged || next == Composer.Companion.getEmpty()) {
            // Arity 1 matches the single boolean parameter of toggleVMSEnabled.
            next = new VmsEnabledFunction(1, warningsSettingsViewModel, WarningsSettingsViewModel.class, "toggleVMSEnabled", "toggleVMSEnabled(Z)V", 0);
            composer.updateRememberedValue(next);
        }
        composer.endReplaceGroup();
        Function1 function1 = (Function1) next;
        composer.startReplaceGroup(-1966589466);
        boolean zChanged2 = composer.changedInstance(warningsSettingsViewModel);
        Object next2 = composer.rememberedValue();
        if (zChanged2 || next2 == Composer.Companion.getEmpty()) {
            // SignalToggleHandler is built from the view model alone and passed as the second
            // Function1.
            next2 = new SignalToggleHandler(warningsSettingsViewModel, 0);
            composer.updateRememberedValue(next2);
        }
        composer.endReplaceGroup();
        // The stored function and SettingToggleCallback are forwarded unchanged, alongside the
        // state value and both callbacks.
        SettingsWarningsVmsKt.SettingsWarningsVms(null, function1, (Function1) next2, this.database, this.sessionHelper, vmsWarningUIState, false, composer, 0, 65);
        // Ends the trace begun at the top, under the same guard.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
