/*
 * Navigation destination body that shows the parking alert settings screen. It remembers a
 * multi-action function over the home view model in its own replace group and creates a new one
 * only when the model instance changes. As a result, the screen receives the same function object
 * across recompositions.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import app.callbacks5.MultiActionFunction;

import settings.alerts.SettingsParkingAlertKt;
import settings.general.SettingsHomeViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsGraphIconContent implements Function4 {
    public final SettingsHomeViewModel $callbacks;

    public SettingsGraphIconContent(SettingsHomeViewModel settingsHomeViewModel) {
        this.$callbacks = settingsHomeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The non-null checks fail fast and report the parameter names. The flags value is only
        // passed on to tracing.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int changed = ((Number) obj4).intValue();
        // Trace start and end run only while a trace is in progress, and they must stay balanced.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1070185679, changed, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:341)");
        }
        composer.startReplaceGroup(-1660282072);
        // The function is reused until the view model is a different object, which changedInstance
        // checks by reference.
        boolean changedInstance = composer.changedInstance(this.$callbacks);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new MultiActionFunction(this.$callbacks, 9);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 function1 = (Function1) rememberedValue;
        composer.endReplaceGroup();
        // Mask 3 marks both leading nulls as left out, so the screen uses its own defaults for
        // them.
        SettingsParkingAlertKt.SettingsParkingAlert(null, null, function1, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
