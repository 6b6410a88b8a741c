/*
 * Shows the theme's strong check icon. GeneralCheck reads the iconography from a composition
 * local, takes a drawable resource id from its check icon state and draws it with the caller's
 * modifier. It then registers IconLambda so Compose can rerun it with the same modifier and the
 * original flags.
 */
package ui.themes;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.checks.CheckIcons;
import app.checks.Iconography;
import app.checks.IconsLocal;

public final class Checks {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void GeneralCheck(final Modifier modifier, Composer composer, int flags) {
        Composer composerImpl = composer.startRestartGroup(-94343171);
        // When flags carry no change info for the modifier, it is compared with the last run: 4 if
        // changed, 2 if the same. For example, flags 0 with an unchanged modifier give v = 2, so a
        // skipping composer jumps to the group end.
        int v = (flags & 6) == 0 ? (composerImpl.changed(modifier) ? 4 : 2) | flags : flags;
        if((v & 3) != 2 || !composerImpl.getSkipping()) {
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-94343171, v, -1, "nl.talririx.design_lib.themes.composables.components.GeneralCheck (Checks.kt:10)");
            }
            // Reads the theme's iconography from the composition
            composerImpl.startReplaceGroup(-522212014);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-522212014, 6, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-iconography> (Theme.kt:99)");
            }
            Iconography iconography = composerImpl.consume(IconsLocal.localIconography);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composerImpl.endReplaceGroup();
            // Reading these states during composition makes the group rerun when the chosen icon
            // changes.
            int imageVector1 = ((CheckIcons)iconography.checksState.getValue()).checkStrong.getIntValue();
            // The modifier bits shift from 1-3 to 7-9 for the third argument, 0x30 marks the
            // description as static, and mask 8 leaves the 0L fourth argument at its default.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(imageVector1, composerImpl, 0), "Check", modifier, 0L, composerImpl, (v << 6 & 0x380) | 0x30, 8);
            if(ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope updateScope1 = composerImpl.endRestartGroup();
        if(updateScope1 != null) {
            updateScope1.updateScope(new IconLambda(modifier, flags));
        }
    }
}
