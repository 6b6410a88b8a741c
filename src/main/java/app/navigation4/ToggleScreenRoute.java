/*
 * Shows the focus-mode settings screen for a navigation destination. invoke remembers a
 * BooleanSettingListener with variant 0 bound to the settings view model and passes it, with the
 * actions function, to SettingsFocusMode. Scope and entry must be non-null or the checks throw
 * before any group starts.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import app.compose.focus.SettingsFocusModeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import settings.general.SettingsHomeViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleScreenRoute implements Function4 {
    /**
     * Passed as SettingsFocusMode's fourth argument, ahead of the toggle function, and never
     * wrapped.
     */
    public final Function0 actions;
    public final SettingsHomeViewModel settings;

    public ToggleScreenRoute(Function0 actions, SettingsHomeViewModel settings) {
        this.actions = actions;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry entry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it"); int changed = ((Number) changedArg).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(899199454, changed, -1,
                    "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:304)");
        }
        // The replace group holds the remembered listener; moving the remember steps outside the
        // paired start and end calls would change which slot they read.
        composer.startReplaceGroup(-1660324888);
        SettingsHomeViewModel settings = this.settings;
        boolean settingsChanged = composer.changedInstance(settings);
        Object listener = composer.rememberedValue();
        // A new listener is built only when the slot is empty or the settings instance has
        // changed; otherwise the stored one is reused.
        if (settingsChanged || listener == Composer.Companion.getEmpty()) {
            listener = new BooleanSettingListener(settings, 0);
            composer.updateRememberedValue(listener);
        }
        Function1 onToggle = (Function1) listener;
        composer.endReplaceGroup();
        // The default mask 3 sets bits 0 and 1, so only the two leading nulls take defaults. The
        // explicit false in the third position is passed as given.
        SettingsFocusModeKt.SettingsFocusMode(null, null, false, actions, onToggle, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
