/*
 * Supplies the composable content for the dash destination of the menu graph. When the navigation
 * host invokes it with the animation scope, back stack entry, composer and change flags, it
 * remembers a TopActionTask built from the menu model and nav controller. It then hands that
 * callback, together with the dash view model, to DashScreen. Trace events wrap the body only
 * while a trace is running.
 */
package app.menu.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.dash.DashScreenKt;
import app.dash.DashViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import app.menu.MenuViewModel;

import app.callbacks5.TopActionTask;
import kotlin.jvm.internal.Intrinsics;

/**
 * Destination content that shows the dash screen
 */
public final class MenuActionScreen implements Function4 {

    /**
     * Passed unchanged to DashScreen; it is not part of the remember check, so replacing it never
     * rebuilds the callback.
     */
    public final DashViewModel listState;
    /**
     * Together with navController, captured into the remembered TopActionTask; a new instance of
     * either causes a new callback.
     */
    public final MenuViewModel menuModel;
    public final NavHostController navController;

    public MenuActionScreen(DashViewModel listState, MenuViewModel menuModel, NavHostController navController) {
        this.listState     = listState;
        this.menuModel     = menuModel;
        this.navController = navController;
    }

    @Override
    public Unit invoke(Object $this$composable, Object it, Object composerArg, Object integer) {
        // The raw Function4 delivers untyped arguments; these casts fix their order as scope, back
        // stack entry, composer, change flags, and a caller using another order fails here with
        // ClassCastException.
        AnimatedContentScope $this$composable2 = (AnimatedContentScope) $this$composable;
        NavBackStackEntry it2 = (NavBackStackEntry) it;
        Composer composer = (Composer) composerArg;
        // Scope and entry are checked for null although neither is used afterwards; the change
        // flags only feed the trace event.
        Intrinsics.checkNotNullParameter($this$composable2, "$this$composable"); Intrinsics.checkNotNullParameter(it2, "it"); int $dirty = ((Number) integer).intValue();

        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventStart(-1457700073, $dirty, -1, "nl.talririx.fmx.activities.menu.composables.navigation.menuGraph.<anonymous>.<anonymous>.<anonymous> (MenuNavigation.kt:114)");
        Modifier modifier = Modifier.Companion;
        // The replace group gives the remembered slot a fixed key, so every recomposition reads
        // and writes the same slot.
        composer.startReplaceGroup(336331090);
        // The non-short-circuit | makes both comparisons run, since each one records its argument
        // in the composer's slots.
        boolean invalid = composer.changedInstance(this.menuModel) | composer.changedInstance(this.navController);
        Object rememberedValue$iv = composer.rememberedValue();
        // Empty is the composer's marker for a slot never written, as on the first composition.
        if (invalid || rememberedValue$iv == Composer.Companion.getEmpty()) {
            rememberedValue$iv = new TopActionTask(5, this.menuModel, this.navController);
            composer.updateRememberedValue(rememberedValue$iv);
        }
        composer.endReplaceGroup();
        // 6 is 0b011 shifted past the force bit, marking the first argument, the
        // Modifier.Companion constant, as static.
        DashScreenKt.DashScreen(modifier, this.listState, (Function0<Unit>) rememberedValue$iv, composer, 6);
        if (ComposerKt.isTraceInProgress())
            ComposerKt.traceEventEnd();

        return Unit.INSTANCE;
    }
}
