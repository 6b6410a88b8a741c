/*
 * Navigation destination body that shows the warnings settings overview. It remembers a report
 * navigation handler built from the nav controller and the home view model, and rebuilds it when
 * either instance changes. It passes that handler to the screen together with the saved toggle
 * callback and the saved no-argument callback.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import settings.general.SettingsHomeViewModel;
import settings.warnings.SettingsWarningsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class WarningsGraphComposable implements Function4 {
    public final NavHostController $this_navigation;
    public final SettingsHomeViewModel $callbacks;
    public final SettingToggleCallback $state;
    public final Function0 $scope;

    public WarningsGraphComposable(NavHostController navHostController, SettingsHomeViewModel settingsHomeViewModel, SettingToggleCallback settingToggleCallback, Function0 scope) {
        this.$this_navigation = navHostController;
        this.$callbacks = settingsHomeViewModel;
        this.$state = settingToggleCallback;
        this.$scope = scope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int changed = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(96029764, changed, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous> (SettingsNavigation.kt:535)");
        }
        composer.startReplaceGroup(752438641);
        // The non-short-circuit | makes both changedInstance calls run on every composition. Each
        // call uses up a slot, so with || the slot sequence would shift whenever the first check
        // returned true.
        boolean changedInstance = composer.changedInstance(this.$this_navigation) | composer.changedInstance(this.$callbacks);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            // For example, if only the view model is swapped, the second check returns true and a
            // new handler is stored in the same slot, replacing the old one.
            rememberedValue = new ReportNavigationHandler(this.$this_navigation, this.$callbacks);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 function1 = (Function1) rememberedValue;
        composer.endReplaceGroup();
        // Mask 1 marks only the first parameter, the null, as left out. The handler, the toggle
        // callback and the scope callback fill the rest in order.
        SettingsWarningsKt.settingsWarnings(null, function1, this.$state, this.$scope, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
