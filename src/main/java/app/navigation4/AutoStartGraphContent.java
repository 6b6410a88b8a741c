/*
 * Renders the auto-start settings screen as a navigation destination's content. It is called with
 * the animation scope, the back stack entry, the composer and the change flags. It builds one
 * remembered callback from the home view model and the nav controller, then passes that callback,
 * the dispatch handler and the confirmation dialog view model to SettingsAutoStart. The four
 * fields are set once at construction and are reused on every composition of the destination.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.autostart.SettingsAutoStartKt;
import app.dialogs5.ConfirmationDialogViewModel;
import app.reports.ui.DispatchLambda;
import app.util.DispatchHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import settings.general.SettingsHomeViewModel;

public final class AutoStartGraphContent implements Function4 {
    public final  SettingsHomeViewModel viewModel;
    public final  NavHostController navController;
    public final  DispatchHandler callbacks;
    public final  ConfirmationDialogViewModel resources;

    public AutoStartGraphContent( SettingsHomeViewModel viewModel,  NavHostController navHostController,  DispatchHandler dispatchHandler,  ConfirmationDialogViewModel confirmationDialogViewModel) {
        this.viewModel = viewModel;
        navController = navHostController;
        callbacks = dispatchHandler;
        resources = confirmationDialogViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int intValue;
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-178268301, intValue, -1, "nl.talririx.fmx.composables.settings.navigation.autoStartGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:1018)");
        }
        composer.startReplaceGroup(-260569174);
        // Both captured objects are compared by identity. If either is a new instance, the cached
        // DispatchLambda would still hold the old reference, so it is rebuilt. Otherwise the same
        // object is reused, and the callback stays equal between recompositions.
        boolean zChangedInstance = composer.changedInstance( viewModel) | composer.changedInstance( navController);
        Object objRememberedValue = composer.rememberedValue();
        if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
             DispatchLambda dispatchLambda = new DispatchLambda(5,  viewModel, navController);
            composer.updateRememberedValue(dispatchLambda);
            objRememberedValue = dispatchLambda;
        }
         Function1 function1 = (Function1) objRememberedValue;
        composer.endReplaceGroup();
        // The trailing 9 is the defaults mask, binary 1001: the first and fourth arguments, both
        // null, take their declared defaults. The 0 before it passes no change flags.
        SettingsAutoStartKt.SettingsAutoStart(null, function1, callbacks, null, resources, composer, 0, 9);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
