/*
 * Composable content for one navigation route, which shows the Android Auto about screen. Inside a
 * replace group it remembers a callback built from the captured NavHostController. The callback is
 * rebuilt only when the controller instance changes, so recompositions reuse the same callback
 * object. Trace start and end calls bracket the body whenever a trace is in progress.
 */
package about;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class AboutNavGraphContent2 implements Function4 {
    public final NavHostController navHostController;

    public AboutNavGraphContent2(NavHostController navHostController) {
        this.navHostController = navHostController;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(163168522, intValue, -1, "nl.talririx.fmx.activities.menu.about.aboutNavGraph.<anonymous> (AboutNavGraph.kt:31)");
        }
        // The group key must be the same on every composition so the remembered slot lines up.
        // Both paths below end the group before calling the screen.
        composer.startReplaceGroup(-308387446);
        final NavHostController navController = this.navHostController;
        boolean changedInstance = composer.changedInstance(navController);
        Object rememberedValue = composer.rememberedValue();
        // Reuse path: taken when the controller is unchanged and the slot already holds a value.
        // Otherwise execution falls through, and the callback is created and stored.
        if (!changedInstance) {
            if (rememberedValue != Composer.Companion.getEmpty()) {
                composer.endReplaceGroup();
                // Passing null for the first argument with a default mask of 1 lets that parameter
                // take its default. The 0 is the changed mask.
                AboutAndroidAutoScreenKt.AboutAndroidAutoScreen(null, (Function0) rememberedValue, composer, 0, 1);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
        // Built from the current controller and stored, so the next composition with the same
        // controller reuses this object.
        rememberedValue = new androidx.sqlite.db.framework.f(navController, 8);
        composer.updateRememberedValue(rememberedValue);
        composer.endReplaceGroup();
        AboutAndroidAutoScreenKt.AboutAndroidAutoScreen(null, (Function0) rememberedValue, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
