/*
 * Shows the achievements-alert settings screen for a navigation destination. Each call to invoke
 * checks the scope and entry, remembers a ValueDispatcher bound to the settings view model, and
 * hands it to SettingsAchievementsAlert as its toggle function. This route takes no actions
 * function, so the screen gets only the toggle.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import settings.alerts.SettingsAchievementsAlertKt;
import app.talvera.ui.ValueDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import settings.general.SettingsHomeViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationSettingsRoute implements Function4 {
    /**
     * The view model each remembered dispatcher is bound to. A different instance here causes the
     * dispatcher to be rebuilt.
     */
    public final SettingsHomeViewModel settings;

    public NotificationSettingsRoute(SettingsHomeViewModel settings) {
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry entry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it"); int changed = ((Number) changedArg).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1489748565, changed, -1,
                    "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:373)");
        }
        // The replace group holds the remembered dispatcher; the start and end calls must stay
        // paired around the remember steps.
        composer.startReplaceGroup(-1660251352);
        SettingsHomeViewModel settings = this.settings;
        boolean settingsChanged = composer.changedInstance(settings);
        Object dispatcher = composer.rememberedValue();
        // The dispatcher is rebuilt only when the slot is empty, as on first composition, or when
        // the settings instance differs from the previous one. Any other recomposition reuses the
        // stored object.
        if (settingsChanged || dispatcher == Composer.Companion.getEmpty()) {
            dispatcher = new ValueDispatcher(settings, 6);
            composer.updateRememberedValue(dispatcher);
        }
        Function1 onToggle = (Function1) dispatcher;
        composer.endReplaceGroup();
        // The default mask 3 covers bits 0 and 1, which matches the two null arguments left to the
        // callee's defaults.
        SettingsAchievementsAlertKt.SettingsAchievementsAlert(null, null, onToggle, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
