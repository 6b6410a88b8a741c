/*
 * Shows the night-mode settings screen as the body of a navigation destination. Navigation calls
 * invoke with the animation scope, the back-stack entry, the Composer and the changed flags. The
 * method checks that scope and entry are non-null and remembers a toggle callback bound to the
 * settings view model. It then passes that callback and the actions function to SettingsNightMode.
 * Trace events wrap the body only while a trace is running.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import nightmode.settings.SettingsNightModeKt;
import app.callbacks5.SettingsToggleCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import settings.general.SettingsHomeViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class AlertSettingsRoute implements Function4 {
    /**
     * Passed unchanged as SettingsNightMode's fourth argument. It is neither wrapped nor
     * remembered, so a new function here takes effect on the next recomposition.
     */
    public final Function0 actions;
    public final SettingsHomeViewModel settings;

    public AlertSettingsRoute(Function0 actions, SettingsHomeViewModel settings) {
        this.settings = settings;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry entry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it"); int changed = ((Number) changedArg).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-397093354, changed, -1,
                    "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:383)");
        }
        // The remembered callback lives in this replace group's slot. The start and end calls must
        // stay paired, and moving the remember steps outside the group would make it read a
        // different slot.
        composer.startReplaceGroup(-1660241368);
        SettingsHomeViewModel settings = this.settings;
        boolean settingsChanged = composer.changedInstance(settings);
        Object callback = composer.rememberedValue();
        // A new callback is built only on first composition, when the slot holds Composer's empty
        // marker, or when a different settings instance arrives. Otherwise the same object is
        // reused, so SettingsNightMode receives a stable function.
        if (settingsChanged || callback == Composer.Companion.getEmpty()) {
            callback = new SettingsToggleCallback(settings, 5);
            composer.updateRememberedValue(callback);
        }
        Function1 onToggle = (Function1) callback;
        composer.endReplaceGroup();
        // The final 3 sets bits 0 and 1 of the default mask, so the two leading null arguments
        // take the callee's defaults. The explicit false is not defaulted.
        SettingsNightModeKt.SettingsNightMode(null, null, onToggle, actions, false, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
