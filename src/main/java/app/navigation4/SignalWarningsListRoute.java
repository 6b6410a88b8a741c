/*
 * Route body in the warnings graph that shows a warnings settings screen through
 * SettingsWarningsGalbeZo, fed by speedTrapsFlow. It turns that flow into Compose State and reads
 * its current value. It then remembers four callbacks in fixed order, each in its own replaceable
 * group, next to the remembered pro status. The navigator and transaction runner come from the
 * constructor and are passed through unchanged.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import androidx.compose.ui.Modifier;

import app.actions2.DispatchLambdaB;
import app.compose.util.ProStatusKt;
import kotlin.reflect.KFunction;
import kotlin.Unit;
import draneza.SettingsWarningsGalbeZoKt;
import kotlin.jvm.functions.Function0;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class SignalWarningsListRoute implements Function4 {
    public final Function0 $transactionRunner;
    public final SettingToggleCallback $navigator;
    public final WarningsSettingsViewModel $viewModel;

    public SignalWarningsListRoute(Function0 transactionRunner, SettingToggleCallback navigator, WarningsSettingsViewModel warningsSettingsViewModel) {
        this.$viewModel = warningsSettingsViewModel;
        this.$navigator = navigator;
        this.$transactionRunner = transactionRunner;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        NavBackStackEntry it = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int changedFlags = ((Number) changedArg).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(415710551, changedFlags, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:547)");
        }
        WarningsSettingsViewModel warningsSettingsViewModel = this.$viewModel;
        // collectAsState subscribes to the flow while this route is composed. Reading getValue
        // here means each new emission recomposes this body and passes the fresh
        // BasicWarningUIState down.
        State speedTrapsState = SnapshotStateKt.collectAsState(warningsSettingsViewModel.speedTrapsFlow, null, composer, 0, 1);
        WarningsSettingsViewModel.BasicWarningUIState basicWarningUIState = (WarningsSettingsViewModel.BasicWarningUIState) speedTrapsState.getValue();
        composer.startReplaceGroup(-1967051995);
        boolean scaffoldChanged = composer.changedInstance(warningsSettingsViewModel);
        Object scaffoldRemembered = composer.rememberedValue();
        if (scaffoldChanged || scaffoldRemembered == Composer.Companion.getEmpty()) {
            // Rebuilt only when the view model instance changes; the stored object is first typed
            // as KFunction and later cast to Function2 for the screen.
            scaffoldRemembered = new SettingsScaffoldContent(warningsSettingsViewModel, 0);
            composer.updateRememberedValue(scaffoldRemembered);
        }
        KFunction scaffoldContent = (KFunction) scaffoldRemembered;
        composer.endReplaceGroup();
        // The pro flag comes from its own remembered State and is read as a plain boolean, so a
        // change in it also recomposes this body.
        boolean isPro = ((Boolean) ProStatusKt.rememberIsPro(composer, 0).getValue()).booleanValue();
        composer.startReplaceGroup(-1967069478);
        // Keyed on both the view model and the State holder. The dispatcher receives the State
        // object itself rather than its unwrapped value, so it is rebuilt only if collectAsState
        // returns a different holder.
        boolean dispatchChanged = composer.changedInstance(warningsSettingsViewModel) | composer.changed(speedTrapsState);
        Object dispatchRemembered = composer.rememberedValue();
        if (dispatchChanged || dispatchRemembered == Composer.Companion.getEmpty()) {
            dispatchRemembered = new DispatchLambdaB(2, warningsSettingsViewModel, speedTrapsState);
            composer.updateRememberedValue(dispatchRemembered);
        }
        Function1 function1 = (Function1) dispatchRemembered;
        composer.endReplaceGroup();
        Function2 scaffoldFunction = (Function2) scaffoldContent;
        composer.startReplaceGroup(-1967047802);
        boolean contactsChanged = composer.changedInstance(warningsSettingsViewModel);
        Object contactsRemembered = composer.rememberedValue();
        if (contactsChanged || contactsRemembered == Composer.Companion.getEmpty()) {
            // This icon content depends on the view model alone, so new flow values reuse the same
            // instance.
            contactsRemembered = new ContactsIconContent(warningsSettingsViewModel, 0);
            composer.updateRememberedValue(contactsRemembered);
        }
        Function2 contactsIcon = (Function2) contactsRemembered;
        // Like the dispatcher, the calendar icon captures the State holder and shares the same two
        // keys.
        composer.endReplaceGroup(); composer.startReplaceGroup(-1967063898); boolean calendarChanged = composer.changedInstance(warningsSettingsViewModel) | composer.changed(speedTrapsState);
        Object calendarRemembered = composer.rememberedValue();
        if (calendarChanged || calendarRemembered == Composer.Companion.getEmpty()) {
            calendarRemembered = new CalendarIconContent(warningsSettingsViewModel, speedTrapsState);
            composer.updateRememberedValue(calendarRemembered);
        }
        Function2 calendarIcon = (Function2) calendarRemembered;
        composer.endReplaceGroup();
        // Argument order must match the screen: modifier, navigator, dispatcher, scaffold content,
        // both icon contents, transaction runner, pro flag, then the current UI state.
        SettingsWarningsGalbeZoKt.SettingsWarningsGalbeZo(Modifier.Companion, this.$navigator, function1, scaffoldFunction, contactsIcon, calendarIcon, this.$transactionRunner, isPro, basicWarningUIState, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
