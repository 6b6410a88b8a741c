/*
 * Composes the do-not-disturb settings screen as the body of a navigation destination. It passes
 * the confirmation dialog view model straight through and wraps the home view model in a
 * UiEventHandler callback. The callback is remembered in the composition and keyed on the home
 * view model instance, so SettingsDoNotDisturb gets the same function object across
 * recompositions.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import app.callbacks.UiEventHandler;
import app.dialogs5.ConfirmationDialogViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import settings.advanced.SettingsDoNotDisturbKt;
import settings.general.SettingsHomeViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsDoNotDisturbComposable implements Function4 {
    public final ConfirmationDialogViewModel confirmationDialogViewModel;
    public final SettingsHomeViewModel settingsHomeViewModel;

    /**
     * Arguments arrive home view model first, then confirmation view model; both are kept as given
     * for every later invoke.
     */
    public SettingsDoNotDisturbComposable(SettingsHomeViewModel settingsHomeViewModel, ConfirmationDialogViewModel confirmationDialogViewModel) {
        this.confirmationDialogViewModel = confirmationDialogViewModel;
        this.settingsHomeViewModel = settingsHomeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2039622021, intValue, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:471)");
        }
        SettingsHomeViewModel settingsHomeViewModel = this.settingsHomeViewModel;
        composer.startReplaceGroup(-1660127480);
        boolean changedInstance = composer.changedInstance(settingsHomeViewModel);
        Object rememberedValue = composer.rememberedValue();
        // Rebuilds the handler only on the first composition or when the home view model instance
        // changes; a recomposition with the same instance keeps the cached handler, so the child
        // does not see a new lambda.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new UiEventHandler(settingsHomeViewModel, 10);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        // The two leading nulls let SettingsDoNotDisturb use its own defaults for those
        // parameters.
        SettingsDoNotDisturbKt.SettingsDoNotDisturb(null, null, this.confirmationDialogViewModel, (Function1) rememberedValue, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
