/*
 * Builds the language settings screen for one navigation destination. invoke caches a one-argument
 * callback built on the settings home view model and a no-argument callback built on that view
 * model and the nav controller, then passes both to SettingsLanguage. The two fields are set once
 * in the constructor and read on every composition. Each callback is recreated only when an
 * instance it captures changes.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import settings.general.LanguageSettingsKt;
import settings.general.SettingsHomeViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import norsavex.SettingsPreferenceFunction2;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsNavigationRoute implements Function4 {
    public final SettingsHomeViewModel settingsNavigator;
    public final NavHostController navController;

    public SettingsNavigationRoute(NavHostController navHostController, SettingsHomeViewModel settingsHomeViewModel) {
        this.settingsNavigator = settingsHomeViewModel;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Object obj5;
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The first two arguments must not be null. The fourth is the change bitmask and is used
        // only for tracing.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int i = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1332461649, i, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:241)");
        }
        composer.startReplaceGroup(-1660411128);
        SettingsHomeViewModel settingsHomeViewModel = this.settingsNavigator;
        boolean changedInstance = composer.changedInstance(settingsHomeViewModel);
        Object rememberedValue = composer.rememberedValue();
        // A new BooleanToggleAction is made on the first composition, when the slot holds Empty,
        // or when the view model instance changes. Otherwise the cached object is reused.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new BooleanToggleAction(settingsHomeViewModel, 1);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 function1 = (Function1) rememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1660407160);
        // The bitwise OR makes both changedInstance calls run, so both slots stay recorded. The
        // callback is rebuilt if either the view model or the nav controller changes.
        boolean changedInstance2 = composer.changedInstance(settingsHomeViewModel) | composer.changedInstance(this.navController);
        NavHostController navHostController = this.navController;
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            obj5 = new SettingsPreferenceFunction2(settingsHomeViewModel, navHostController, 1);
            composer.updateRememberedValue(obj5);
        } else {
            obj5 = rememberedValue2;
        }
        Function0 function0 = (Function0) obj5;
        composer.endReplaceGroup();
        // The first and fourth arguments are null, and mask 9 (1 + 8, bits 0 and 3) makes the
        // callee use its defaults for them.
        LanguageSettingsKt.SettingsLanguage(null, function1, function0, null, composer, 0, 9);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
