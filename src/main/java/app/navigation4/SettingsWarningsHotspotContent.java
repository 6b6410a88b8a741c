/*
 * Destination content for the hotspot warning settings. It caches a SignalScreenLambda built on
 * the warnings view model and used as a two-argument callback. It then renders
 * SettingsWarningsHotspot with the view model itself, that callback, the toggle helper and the
 * dispatcher, all taken from the constructor.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function0;
import draneza.SettingsWarningsHotspotKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import settings.warnings.WarningsSettingsViewModel;

public final class SettingsWarningsHotspotContent implements Function4 {
    public final  WarningsSettingsViewModel viewModel;
    public final  SettingToggleCallback helper;
    public final  Function0 dispatcher;

    public SettingsWarningsHotspotContent( Function0 dispatcher,  SettingToggleCallback helper,  WarningsSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        this.helper = helper;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int intValue;
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        intValue = ((Number) obj4).intValue();
        // Tracing runs only when a trace is being recorded, so this adds no cost otherwise; each
        // start is paired with the traceEventEnd below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-246719777, intValue, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:590)");
        }
        composer.startReplaceGroup(-1967005221);
        // Keyed only on the view model. The helper and dispatcher are passed straight through on
        // each call and are not captured in the cached lambda, so their changes need no rebuild
        // here.
        boolean zChangedInstance = composer.changedInstance( viewModel);
        Object objRememberedValue = composer.rememberedValue();
        if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
             SignalScreenLambda lambda = new SignalScreenLambda( viewModel);
            composer.updateRememberedValue(lambda);
            objRememberedValue = lambda;
        }
         Function2 function2 = (Function2) objRememberedValue;
        composer.endReplaceGroup();
        // Defaults mask 2, binary 10, leaves only the second argument, the null, to its default.
        SettingsWarningsHotspotKt.SettingsWarningsHotspot(viewModel, null, function2, helper, dispatcher, composer, 0, 2);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
