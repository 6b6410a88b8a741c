/*
 * Navigation destination body that shows the map view settings screen. It remembers an action
 * handler over the home view model and creates a new one only when a different model instance is
 * held. It then passes the handler and the saved no-argument callback to the screen.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import app.callbacks.ActionHandler;

import settings.general.SettingsHomeViewModel;
import settings.general.SettingsMapViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsGraphComposable2 implements Function4 {
    public final SettingsHomeViewModel $callbacks;
    public final Function0 $scope;

    public SettingsGraphComposable2(Function0 scope, SettingsHomeViewModel settingsHomeViewModel) {
        this.$callbacks = settingsHomeViewModel;
        this.$scope = scope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int changed = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(382100273, changed, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:284)");
        }
        composer.startReplaceGroup(-1660349720);
        // changedInstance compares by identity, so a new model object that is equal to the old one
        // still leads to a fresh handler.
        boolean changedInstance = composer.changedInstance(this.$callbacks);
        Object rememberedValue = composer.rememberedValue();
        // The empty sentinel covers the first composition, when nothing has been stored in this
        // slot yet.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ActionHandler(this.$callbacks, 4);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 function1 = (Function1) rememberedValue;
        composer.endReplaceGroup();
        // Mask 3, binary 11, marks the two leading nulls as left out. The handler and the saved
        // callback fill the third and fourth parameters.
        SettingsMapViewKt.SettingsMapView(null, null, function1, this.$scope, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
