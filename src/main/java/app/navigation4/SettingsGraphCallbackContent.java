/*
 * Destination content for the current-speed settings screen. On each composition it fetches or
 * builds a remembered BooleanCallback on the home view model with mode 0, so the banner toggle
 * reaches setBannerVisible. It then renders SettingsCurrentSpeed with that callback and the stored
 * dispatcher.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import settings.general.SettingsCurrentSpeedKt;
import settings.general.SettingsHomeViewModel;

public final class SettingsGraphCallbackContent implements Function4 {
    public final  SettingsHomeViewModel viewModel;
    public final  Function0 dispatcher;

    public SettingsGraphCallbackContent( Function0 dispatcher,  SettingsHomeViewModel viewModel) {
        this.viewModel = viewModel;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int intValue;
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        intValue = ((Number) obj4).intValue();
        // Trace events are emitted only while a composition trace is recording, and this start
        // must be matched by the end call before returning.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1681205920, intValue, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:320)");
        }
        composer.startReplaceGroup(-1660306104);
        boolean zChangedInstance = composer.changedInstance( viewModel);
        Object objRememberedValue = composer.rememberedValue();
        // Rebuilt only when the view model instance changes, or when the slot is still empty on
        // first composition. Otherwise the same callback object is reused, so SettingsCurrentSpeed
        // sees an unchanged parameter and can skip work.
        if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
             BooleanCallback refBooleanCallback = new BooleanCallback( viewModel, 0);
            composer.updateRememberedValue(refBooleanCallback);
            objRememberedValue = refBooleanCallback;
        }
        Function1 function1 = (Function1) objRememberedValue;
        composer.endReplaceGroup();
        // The trailing 3, binary 11, lets the first two arguments, both null, take their defaults;
        // false at the fifth position is passed explicitly.
        SettingsCurrentSpeedKt.SettingsCurrentSpeed(null, null, function1, dispatcher, false, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
