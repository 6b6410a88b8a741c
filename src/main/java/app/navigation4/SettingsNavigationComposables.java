/*
 * Holds one shared destination body, created once when the class loads and wrapped as a keyed
 * composable lambda. The body checks its scope and back-stack entry for null. Apart from opening
 * and closing a trace section while tracing, it emits no UI.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: SettingsNavigation.kt */
public final class SettingsNavigationComposables {
    /**
     * Tracking is off and the key is fixed. The body uses the same key when it starts its trace
     * event.
     */
    public static final ComposableLambda settingsNavigationLambda = ComposableLambdaKt.composableLambdaInstance(-2046716709, false, SettingsNavigationComposables.SettingsNavigationLambda.instance);

    public static final class SettingsNavigationLambda implements Function4 {
        public static final SettingsNavigationComposables.SettingsNavigationLambda instance = new SettingsNavigationComposables.SettingsNavigationLambda();

        @Override
        public final Object invoke(Object object, Object object2, Object object3, Object object4) {
            AnimatedContentScope animatedContentScope = (AnimatedContentScope) object;
            NavBackStackEntry navBackStackEntry = (NavBackStackEntry) object2;
            Composer composer = (Composer) object3;
            // A null scope or entry throws before anything else runs. The flags are read only for
            // tracing.
            Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int changed = ((Number) object4).intValue();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2046716709, changed, -1, "nl.talririx.fmx.composables.settings.navigation.ComposableSingletons$SettingsNavigationKt.lambda-1.<anonymous> (SettingsNavigation.kt:793)");
            }
            // This end call mirrors the start call above, so both sit behind the same tracing
            // check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
    }
}
