/*
 * Draws a centre-aligned Material 3 top app bar with a single-line text title, filling in
 * theme-based values for any parameter flagged in the default mask. It first builds a dirty flag
 * word by comparing each argument with the previous composition, and skips the body when nothing
 * changed. Otherwise it resolves defaults, wraps the title in a remembered AppBarTitleContent
 * lambda and forwards everything, with remapped flags, to CenterAlignedTopAppBar. Closing the
 * restart group registers an AppBarTopWrapper so that this call alone can be rerun later.
 */
package app.design.composables;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableInferredTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.theme.ColorResources;
import app.theme.ColorTheme;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DefaultTopAppBarKt {

    @Composable
    @ComposableInferredTarget(scheme = "[androidx.compose.ui.UiComposable[androidx.compose.ui.UiComposable][androidx.compose.ui.UiComposable]]")
    public static final void DefaultTopAppBar(Modifier modifier, String title, TopAppBarColors colors, long textColor, WindowInsets windowInsets, ComposableLambda navigationIcon, ComposableLambda actions, Composer composer, int changed, int defaults) {
        // Every path below reaches endRestartGroup, which closes the group opened here.
        Composer restartComposer = composer.startRestartGroup(-180135380);
        // The default mask uses 1 for modifier, 4 for colors, 8 for textColor, 0x10 for
        // windowInsets, 0x20 for navigationIcon and 0x40 for actions. Title has no default bit.
        int modifierDefault = defaults & 1;
        Modifier modifierValue;
        int dirty;
        // Each parameter owns a group of bits in changed, with modifier at bits 1-2. The low bit
        // of a group (2 here) means unchanged and the high bit (4) means changed. A defaulted
        // modifier gets both bits without a comparison.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifierValue = modifier;
        } else if ((changed & 6) == 0) {
            modifierValue = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifierValue = modifier;
            dirty = changed;
        }
        // When the caller leaves title's bits at zero, the composer decides them: 16 if the title
        // equals the last value, 32 if not.
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(title) ? 32 : 16;
        }
        TopAppBarColors colorsValue;
        if ((changed & 0x180) == 0) {
            int colorsFlag;
            // A defaulted colors argument is reported as unchanged (128) without a comparison,
            // because its value is replaced below.
            if ((defaults & 4) == 0) {
                colorsValue = colors;
                if (restartComposer.changed(colors)) {
                    colorsFlag = 256;
                } else {
                    colorsFlag = 128;
                }
            } else {
                colorsValue = colors;
                colorsFlag = 128;
            }
            dirty |= colorsFlag;
        } else {
            colorsValue = colors;
        }
        if ((changed & 0xc00) == 0) {
            int textColorFlag;
            // textColor follows the same rule in its own group: 1024 when defaulted or equal, 2048
            // when the composer sees a new value.
            if ((defaults & 8) == 0 && restartComposer.changed(textColor)) {
                textColorFlag = 2048;
            } else {
                textColorFlag = 1024;
            }
            dirty |= textColorFlag;
        }
        WindowInsets insetsValue;
        if ((changed & 0x6000) == 0) {
            int insetsFlag;
            if ((defaults & 0x10) == 0) {
                insetsValue = windowInsets;
                if (restartComposer.changed(windowInsets)) {
                    insetsFlag = 16384;
                } else {
                    insetsFlag = 8192;
                }
            } else {
                insetsValue = windowInsets;
                insetsFlag = 8192;
            }
            dirty |= insetsFlag;
        } else {
            insetsValue = windowInsets;
        }
        int navigationIconDefault = defaults & 0x20;
        ComposableLambda navigationIconValue;
        // Lambdas are compared by instance through changedInstance. actions below repeats this
        // pattern in its own group.
        if (navigationIconDefault != 0) {
            dirty |= 0x30000;
            navigationIconValue = navigationIcon;
        } else if ((0x30000 & changed) == 0) {
            navigationIconValue = navigationIcon;
            dirty |= restartComposer.changedInstance(navigationIcon) ? 131072 : 65536;
        } else {
            navigationIconValue = navigationIcon;
        }
        int actionsDefault = defaults & 0x40;
        ComposableLambda actionsValue;
        if (actionsDefault != 0) {
            dirty |= 0x180000;
            actionsValue = actions;
        } else if ((0x180000 & changed) == 0) {
            actionsValue = actions;
            dirty |= restartComposer.changedInstance(actions) ? 1048576 : 524288;
        } else {
            actionsValue = actions;
        }
        // The mask selects bit 0 plus the low bit of all seven groups. Example: when every
        // argument is unchanged, dirty is 2|16|128|1024|8192|65536|524288 = 599186 and the body is
        // skipped. A new title sets 32 instead of 16, so the test fails and the bar recomposes,
        // and so does any set bit 0.
        if ((0x92493 & dirty) == 599186 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            // On a restart (bit 0 set) with defaults still valid, the defaults block is skipped
            // and the incoming values are used as they are.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                // The flag groups of defaulted parameters are still cleared, so the forwarded
                // flags do not claim those values are known.
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
                if ((defaults & 0x10) != 0) {
                    dirty &= ~0xe000;
                }
            } else {
                if (modifierDefault != 0) {
                    modifierValue = Modifier.Companion;
                }
                // The default mask 1 makes defaultTopAppBarColors ignore its null colour argument
                // and take the theme's primary background.
                if ((defaults & 4) != 0) {
                    colorsValue = TopAppBarColorDefaultsKt.defaultTopAppBarColors(null, restartComposer, 1);
                    dirty &= ~0x380;
                }
                if ((defaults & 8) != 0) {
                    restartComposer.startReplaceGroup(-1728809788);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1728809788, 6, -1, "com.example.design_lib.themes.AppTheme.<get-colors> (Theme.kt:90)");
                    }
                    ColorTheme themeColors = restartComposer.consume(ColorResources.localColors);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    restartComposer.endReplaceGroup();
                    // Reassigning the parameter matters: both the title lambda and the restart
                    // wrapper read this resolved colour.
                    textColor = themeColors.getScheme().getText().getTertiary();
                    dirty &= ~0x1c00;
                }
                if ((defaults & 0x10) != 0) {
                    insetsValue = TopAppBarDefaults.INSTANCE.getWindowInsets(restartComposer, TopAppBarDefaults.$stable);
                    dirty &= ~0xe000;
                }
                if (navigationIconDefault != 0) {
                    navigationIconValue = TopappbarLambdas.defaultNavigationIcon;
                }
                if (actionsDefault != 0) {
                    actionsValue = TopappbarLambdas.defaultActions;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-180135380, dirty, -1, "com.example.design_lib.composables.defaults.DefaultTopAppbar (DefaultTopAppBar.kt:31)");
            }
            // Title and resolved textColor are wrapped in a remembered composable lambda under the
            // same key that AppBarTitleContent traces with.
            ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(2124217297, true, new AppBarTitleContent(title, textColor), restartComposer, 54);
            // The shifts move each dirty group to the callee's slot. The modifier moves from bits
            // 1-3 to 4-6 and insets from 13-15 to 16-18. The right shift moves navigationIcon to
            // 7-9 and actions to 10-12, and the shift by 12 moves colors from 7-9 to 19-21.
            int dirtyShiftedLeft = dirty << 3;
            int dirtyShiftedRight = dirty >> 9;
            // 144 (16 + 128) marks the fifth and eighth arguments as defaulted, so the 0.0f and
            // null given there are replaced by the callee's own defaults.
            AppBarKt.CenterAlignedTopAppBar_GHTll3U((Function2) rememberComposableLambda, modifierValue, (Function2) navigationIconValue, (Function3) actionsValue, 0.0f, insetsValue, colorsValue, null, restartComposer,
                    dirtyShiftedLeft & 0x70000 | (dirtyShiftedLeft & 0x70 | 6 | dirtyShiftedRight & 0x380 | dirtyShiftedRight & 0x1c00) | dirty << 12 & 0x380000, 144);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null result means no restart is registered. Otherwise the wrapper stores the resolved
        // values with the original flags.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new AppBarTopWrapper(modifierValue, title, colorsValue, textColor, insetsValue, navigationIconValue, actionsValue, changed, defaults));
        }
    }
}
