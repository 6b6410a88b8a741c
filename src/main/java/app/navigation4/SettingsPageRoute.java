/*
 * Composes the contact settings destination. invoke remembers a DispatchingFunction bound to the
 * settings view model and passes it, with the confirmation dialog view model, to SettingsContact.
 * The remembered function outlives recompositions and is recreated only when a different view
 * model instance arrives.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import app.di.DispatchingFunction;
import app.dialogs5.ConfirmationDialogViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import settings.general.SettingsContactKt;
import settings.general.SettingsHomeViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsPageRoute implements Function4 {

    public final ConfirmationDialogViewModel pageContent;
    public final SettingsHomeViewModel settingsState;

    /**
     * Arguments arrive as the settings view model, then the dialog view model. The dialog one
     * lands in pageContent and is handed to SettingsContact unchanged on each composition.
     */
    public SettingsPageRoute(
            SettingsHomeViewModel settingsHomeViewModel,
            ConfirmationDialogViewModel confirmationDialogViewModel
    ) {
        this.pageContent = confirmationDialogViewModel;
        this.settingsState = settingsHomeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope $this$composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer $composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter($this$composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int $changed = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(537364408, $changed, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:444)");
        }
        $composer.startReplaceGroup(-1660162392);
        // Only the settings view model is a remember key. The dialog view model is passed
        // directly, so replacing it needs no rebuild.
        boolean invalid$iv = $composer.changedInstance(this.settingsState);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
            it$iv = new DispatchingFunction(this.settingsState, 7);
            $composer.updateRememberedValue(it$iv);
        }
        Function1 settingsButtonCallback = (Function1) it$iv;
        $composer.endReplaceGroup();
        // Mask 3 leaves the two null leading parameters to the callee's defaults.
        SettingsContactKt.SettingsContact(null, null, this.pageContent, settingsButtonCallback, $composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
