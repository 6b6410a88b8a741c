/*
 * Renders the SettingsRouteInformation screen as a navigation destination body. It passes one
 * remembered callback built from the SettingsHomeViewModel, plus the stored zero-argument
 * function, into that screen.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import app.dao.CompositeLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import settings.general.SettingsHomeViewModel;
import settings.general.SettingsRouteInformationKt;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsGraphContent2 implements Function4 {
    /**
     * Forwarded unchanged to SettingsRouteInformation as a zero-argument function; it is never
     * invoked here.
     */
    public final Function0 database;
    public final SettingsHomeViewModel settingsViewModel;

    public SettingsGraphContent2(Function0 database, SettingsHomeViewModel settingsHomeViewModel) {
        this.settingsViewModel = settingsHomeViewModel;
        this.database = database;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); return invoke(composable, it, composer, ((Number) obj4).intValue());
    }

    public final Unit invoke(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1247943725, i, -1, "nl.talririx.fmx.composables.settings.navigation.settingsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:206)");
        }
        SettingsHomeViewModel settingsHomeViewModel = this.settingsViewModel;
        // The CompositeLambda is rebuilt only when the view-model instance changes or nothing is
        // stored yet, so recomposition reuses the same object.
        composer.startReplaceGroup(-1660466136);
        boolean zChanged = composer.changedInstance(settingsHomeViewModel);
        Object next = composer.rememberedValue();
        if (zChanged || next == Composer.Companion.getEmpty()) {
            next = new CompositeLambda(settingsHomeViewModel, 4);
            composer.updateRememberedValue(next);
        }
        composer.endReplaceGroup();
        // The remembered object is cast to Function1 and must implement that interface.
        SettingsRouteInformationKt.SettingsRouteInformation(null, null, (Function1) next, this.database, composer, 0, 3);
        // Ends the trace begun at the top, under the same guard.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
