/*
 * Two composables apply a system bar color through a side effect. Each reads the current Context
 * and remembers a StatusBarColorEffect or NavigationBarColorEffect built from that context and the
 * color. It hands that one object to DisposableEffect as both key and body. The remembered object
 * is rebuilt only when the Context instance or the color changes, and the rebuild also restarts
 * the effect. When Compose can skip a call, nothing is read or rebuilt. At the end of each call,
 * if a restart scope exists, a matching Content lambda is registered so the runtime can re-run it.
 */
package app.ui.windowinsets;

import android.content.Context;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WindowInsetsUtil {

    @Composable
    public static final void StatusBarColor(long color, Composer composer, int $changed) {
        int localChanged;
        Composer $composer = composer;
        $composer = $composer.startRestartGroup(1408849928);
        // Bits 1 and 2 of $changed describe color, and 0 there means unknown, so the composer is
        // asked. For example, a new color gives 4 | $changed and the same color gives 2 |
        // $changed.
        if (($changed & 6) == 0) {
            localChanged = ($composer.changed(color) ? 4 : 2) | $changed;
        } else {
            localChanged = $changed;
        }
        // For example, localChanged 2 gives 2 & 3 == 2, so the body is skipped if the composer is
        // skipping; 4 gives 0 and runs; any value with bit 0 set also runs.
        if ((localChanged & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1408849928, localChanged, -1, "nl.talririx.design_lib.composables.util.StatusBarColor (WindowInsetsUtil.kt:22)");
            }
            Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Unit key1 = Unit.INSTANCE;
            $composer.startReplaceGroup(-1447948753);
            // The rebuild flag is true if the Context instance changed or if bits 1 to 3 (mask 14)
            // equal 4, meaning the color differs. For example, localChanged 2 with the same
            // context keeps the remembered effect.
            int localChanged2 = ($composer.changedInstance(context) | ((localChanged & 14) == 4)) ? 1 : 0;
            Object mutString = $composer.rememberedValue();
            // The Empty sentinel means nothing has been remembered yet, so the first composition
            // always builds the effect.
            if (localChanged2 != 0 || mutString == Composer.Companion.getEmpty()) {
                mutString = new StatusBarColorEffect(context, color);
                $composer.updateRememberedValue(mutString);
            }
            $composer.endReplaceGroup();
            // Keyed on the remembered effect object, so the effect restarts whenever it is rebuilt
            // and is disposed when this call leaves composition.
            EffectsKt.DisposableEffect(mutString, (Function1) mutString, $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = $composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // On restart the runtime invokes StatusBarColorContent, which re-enters here with the
            // same color and the original $changed, not localChanged.
            scopeUpdateScope.updateScope(new StatusBarColorContent(color, $changed));
        }
    }

    @Composable
    public static final void NavigationBarColor(long color, Composer composer, int $changed) {
        int localChanged;
        Composer $composer = composer;
        // Follows the same steps as StatusBarColor, but with its own group keys and a
        // NavigationBarColorEffect, so the two keep separate remembered slots.
        $composer = $composer.startRestartGroup(15963178);
        if (($changed & 6) == 0) {
            localChanged = ($composer.changed(color) ? 4 : 2) | $changed;
        } else {
            localChanged = $changed;
        }
        if ((localChanged & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(15963178, localChanged, -1, "nl.talririx.design_lib.composables.util.NavigationBarColor (WindowInsetsUtil.kt:40)");
            }
            Context context = (Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Unit key1 = Unit.INSTANCE;
            $composer.startReplaceGroup(1785055289);
            int localChanged2 = ($composer.changedInstance(context) | ((localChanged & 14) == 4)) ? 1 : 0;
            Object mutString = $composer.rememberedValue();
            if (localChanged2 != 0 || mutString == Composer.Companion.getEmpty()) {
                mutString = new NavigationBarColorEffect(context, color);
                $composer.updateRememberedValue(mutString);
            }
            $composer.endReplaceGroup();
            // A rebuilt effect object is a new key, so DisposableEffect disposes the old effect
            // before running the new one.
            EffectsKt.DisposableEffect(mutString, (Function1) mutString, $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = $composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // On restart the runtime invokes NavigationBarColorContent, which re-enters here with
            // the same color and the original $changed.
            scopeUpdateScope.updateScope(new NavigationBarColorContent(color, $changed));
        }
    }
}
