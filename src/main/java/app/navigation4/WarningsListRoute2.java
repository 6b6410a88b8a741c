/*
 * Composes the displays settings screen as the body of a navigation destination, passing the
 * app-icon view model and the captured Function0 to SettingsDisplays. Two callbacks are remembered
 * in the composition: a NavigateBackHandler over the home view model and navigation controller,
 * and a ParkingCallbackAdapter over the home view model. Each is rebuilt only when an instance it
 * captures changes.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.bottomsheet2.AppIconViewModel;
import app.parking.notification.ParkingCallbackAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import nightmode.settings.SettingsDisplaysKt;
import settings.general.SettingsHomeViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class WarningsListRoute2 implements Function4 {
    public final SettingsHomeViewModel actions;
    public final Function0 repository;
    public final AppIconViewModel viewModel;
    public final NavHostController navController;

    /**
     * Argument order is app-icon view model, home view model, controller, then Function0; all are
     * kept as given.
     */
    public WarningsListRoute2(AppIconViewModel appIconViewModel, SettingsHomeViewModel settingsHomeViewModel, NavHostController navHostController, Function0 coroutineAction) {
        this.viewModel = appIconViewModel;
        this.actions = settingsHomeViewModel;
        this.navController = navHostController;
        this.repository = coroutineAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // Throws if the scope or back stack entry is null, before anything is composed; the change
        // flags feed only the trace marker.
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1756820884, intValue, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:192)");
        }
        SettingsHomeViewModel settingsHomeViewModel = this.actions;
        NavHostController navHostController = this.navController;
        composer.startReplaceGroup(-1660482480);
        // Both checks run because | does not short-circuit, which keeps each slot comparison in
        // step; a change to either instance rebuilds the handler with the new pair.
        boolean changedInstance = composer.changedInstance(settingsHomeViewModel) | composer.changedInstance(navHostController);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new NavigateBackHandler(settingsHomeViewModel, navHostController, 0);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        Function1 function1 = (Function1) rememberedValue;
        composer.startReplaceGroup(-1660476184);
        boolean changedInstance2 = composer.changedInstance(settingsHomeViewModel);
        Object rememberedValue2 = composer.rememberedValue();
        // Keyed on the home view model alone, so a new controller does not rebuild this adapter.
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new ParkingCallbackAdapter(settingsHomeViewModel, 1);
            composer.updateRememberedValue(rememberedValue2);
        }
        composer.endReplaceGroup();
        // The first and third parameters are passed as null, so SettingsDisplays uses its defaults
        // for them.
        SettingsDisplaysKt.SettingsDisplays(null, this.viewModel, null, function1, (Function1) rememberedValue2, this.repository, false, composer, 0, 5);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
