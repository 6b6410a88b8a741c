/*
 * Supplies the content of the accident-warning detail destination. invoke collects the warnings
 * view model's accident state and remembers two references bound to that view model,
 * toggleWarningEnabled and playTestSound, so they are reused across recompositions. It builds an
 * ACCIDENT Incident and passes everything, with the stored Function0 and the navigator, to
 * showIncidentDetail. The enabled flag is read from the collected state on each pass, so the
 * screen follows changes in the view model.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;

import app.valsadex.SettingsWarningsIncidentDetailScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.IncidentType;
import nl.talririx.models.enums.SignalScreens;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class AccidentWarningComposable implements Function4 {
    /**
     * Key for both remembered references; a different instance makes the Composer rebuild them.
     */
    public final WarningsSettingsViewModel viewModel;
    /**
     * Passed unchanged to showIncidentDetail and never called here.
     */
    public final Function0 androidxRoomScope;
    public final SettingToggleCallback navigator;

    public AccidentWarningComposable(Function0 coroutineAction, SettingToggleCallback settingToggleCallback, WarningsSettingsViewModel warningsSettingsViewModel) {
        this.viewModel = warningsSettingsViewModel;
        this.androidxRoomScope = coroutineAction;
        this.navigator = settingToggleCallback;
    }

    /**
     * Receives the animated content scope, the back stack entry, the Composer and the boxed
     * changed flags; the entry is only null-checked, and the result is always Unit.
     */
    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        AnimatedContentScope composable = (AnimatedContentScope) o;
        NavBackStackEntry it = (NavBackStackEntry) o1;
        Composer composer = (Composer) o2;
        // null-checks the scope and the entry and unboxes the changed flags
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int i = ((Number) o3).intValue();
        // Trace start and end are paired and run only while tracing is in progress.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(475475267, i, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:639)");
        }
        WarningsSettingsViewModel warningsSettingsViewModel = this.viewModel;
        // collectAsState subscribes while this content is in composition; reading state.getValue
        // below makes the lambda recompose when the accident state changes.
        State state = SnapshotStateKt.collectAsState(warningsSettingsViewModel.accidentWarningUiState, null, composer, 0, 1);
        composer.startReplaceGroup(-1966925714);
        boolean changedInstance = composer.changedInstance(warningsSettingsViewModel);
        Object toggleWarningEnabled = composer.rememberedValue();
        // The slot holds Empty on first composition, so the reference is created and stored; later
        // passes reuse it unless the view model instance changed.
        if (changedInstance || toggleWarningEnabled == Composer.Companion.getEmpty()) {
            toggleWarningEnabled = new AccidentToggleWarningEnabledReference(2, warningsSettingsViewModel, WarningsSettingsViewModel.class, "toggleWarningEnabled",
                    "toggleWarningEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(toggleWarningEnabled);
        }
        KFunction onToggleWarning = (KFunction) toggleWarningEnabled;
        // Each start needs its end, and group keys stay distinct so the cached slots line up on
        // every pass.
        composer.endReplaceGroup();
        boolean z = ((WarningsSettingsViewModel.IncidentWarningUIState) state.getValue()).getAccidentIsEnabled();
        // A new Incident is made on every recomposition, and only its type is set.
        Incident incident = new Incident();
        incident.setIncidentType(IncidentType.ACCIDENT);
        SignalScreens screens = SignalScreens.ACCIDENT;
        composer.startReplaceGroup(-1966912153);
        WarningsSettingsViewModel warningsSettingsViewModel3 = this.viewModel;
        // Same field as above, read again; the key check sees the same instance as the first
        // group.
        boolean changedInstance1 = composer.changedInstance(warningsSettingsViewModel3);
        Object playTestSound = composer.rememberedValue();
        if (changedInstance1 || playTestSound == Composer.Companion.getEmpty()) {
            playTestSound = new AccidentPlayTestSoundReference(1, warningsSettingsViewModel3, WarningsSettingsViewModel.class, "playTestSound",
                    "playTestSound(Lnl/talririx/models/enums/SignalScreens;ZZ)V", 0);
            composer.updateRememberedValue(playTestSound);
        }
        Function1 onPlayTestSound = (Function1) playTestSound;
        composer.endReplaceGroup();
        // The toggle reference goes to the screen as a two-argument function, matching
        // toggleWarningEnabled(SignalScreens, Boolean).
        Function2 onToggle = (Function2) onToggleWarning;
        // null is the first argument and false an unnamed flag; the incident, the ACCIDENT screen
        // and the enabled flag come before the callbacks.
        SettingsWarningsIncidentDetailScreen.showIncidentDetail(null, incident, screens, z, false, this.androidxRoomScope, onPlayTestSound, onToggle, this.navigator, composer, 384);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
