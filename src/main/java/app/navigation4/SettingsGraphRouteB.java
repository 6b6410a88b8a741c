/*
 * Composes the SettingsOverlay destination. invoke remembers a ToolbarEventHandler bound to the
 * settings view model and passes it, with the confirmation dialog view model and the stored
 * Function0, to SettingsOverlay. The handler is kept across recompositions and rebuilt only when
 * the view model instance changes, so it does not keep calling a replaced view model.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import app.callbacks6.ToolbarEventHandler;
import app.dialogs5.ConfirmationDialogViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import settings.advanced.SettingsOverlayKt;
import settings.general.SettingsHomeViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsGraphRouteB implements Function4 {

    public final ConfirmationDialogViewModel pageHolder;
    public final SettingsHomeViewModel settingsState;
    /**
     * Passed through untouched as the overlay's Function0 argument. It is not remembered, so the
     * object the constructor received is used on every composition.
     */
    public final Function0 navHolder;

    public SettingsGraphRouteB(
            ConfirmationDialogViewModel confirmationDialogViewModel,
            SettingsHomeViewModel settingsHomeViewModel,
            Function0 coroutineAction
    ) {
        this.pageHolder = confirmationDialogViewModel;
        this.settingsState = settingsHomeViewModel;
        this.navHolder = coroutineAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope $this$composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer $composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter($this$composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int $changed = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1110024697, $changed, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:452)");
        }
        $composer.startReplaceGroup(-1660152664);
        boolean invalid$iv = $composer.changedInstance(this.settingsState);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
            it$iv = new ToolbarEventHandler(this.settingsState, 4);
            $composer.updateRememberedValue(it$iv);
        }
        Function1 onToolbarManipulate = (Function1) it$iv;
        $composer.endReplaceGroup();
        // The two leading nulls are placeholders. The trailing 3 sets bits 0 and 1 of the default
        // mask, so SettingsOverlay uses its own defaults for those two parameters, and the 0
        // reports no known changes.
        SettingsOverlayKt.SettingsOverlay(null, null, this.pageHolder, onToolbarManipulate, this.navHolder, $composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
