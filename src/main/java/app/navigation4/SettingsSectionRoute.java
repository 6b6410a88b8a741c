/*
 * Route body that shows SettingsWarningsAlert, handing it an EventHandlerLambda made from the
 * SettingsHomeViewModel with variant 9 and kept in composition memory. The invoke arguments follow
 * the navigation composable shape of animated scope, back-stack entry, Composer and change flags.
 * After the null checks, only the Composer and the flags are used.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import app.dash.callbacks.EventHandlerLambda;
import kotlin.Unit;
import settings.alerts.SettingsWarningsAlertKt;
import settings.general.SettingsHomeViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsSectionRoute implements Function4 {
    public final SettingsHomeViewModel $settingsActions;

    public SettingsSectionRoute(SettingsHomeViewModel settingsHomeViewModel) {
        this.$settingsActions = settingsHomeViewModel;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        NavBackStackEntry it = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int changedFlags = ((Number) changedArg).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1024662056, changedFlags, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:349)");
        }
        // The replaceable group keeps this remembered slot at a fixed key and position;
        // startReplaceGroup and endReplaceGroup must stay balanced.
        composer.startReplaceGroup(-1660274328);
        SettingsHomeViewModel settingsHomeViewModel = this.$settingsActions;
        boolean changed = composer.changedInstance(settingsHomeViewModel);
        Object remembered = composer.rememberedValue();
        // A new handler is made on first composition when the slot is empty, or when a different
        // view model instance arrives. Otherwise the stored one is cast back to Function1 and
        // reused.
        if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = new EventHandlerLambda(settingsHomeViewModel, 9);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceGroup();
        SettingsWarningsAlertKt.SettingsWarningsAlert(null, null, (Function1) remembered, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
