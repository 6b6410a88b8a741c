/*
 * Restart lambda that lets Compose re-run the theme provider on its own: it holds every argument
 * ProvideFMXTheme takes except the Composer, which arrives through invoke, and the changed mask,
 * which it derives from $flags on each call.
 */
package app.compose.wrappers2;

import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.checks.ChecksState;
import app.theme.ColorTheme;
import app.theme2.StyleSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes ThemeKt.ProvideFMXTheme with the captured colors, shapes, typography, icons and
 * content when this scope restarts.
 */
public final class ThemedScreenContent implements Function2 {
    public final ComposableLambda $content;
    public final ColorTheme $colors;
    public final StyleSet $shapes;
    public final int $flags;
    public final Typography $typography;
    /**
     * Passed to ProvideFMXTheme fourth, right after the typography.
     */
    public final ChecksState $icons;

    /**
     * Arguments are stored one to one; the content lambda is cast to Function2 only when it is
     * passed on in invoke.
     */
    public ThemedScreenContent(ColorTheme colors,
                                StyleSet shapes,
                                Typography typography,
                                ChecksState icons,
                                ComposableLambda composableLambda,
                                int flags) {
            this.$colors = colors;
            this.$shapes = shapes;
            this.$typography = typography;
            this.$icons = icons;
            this.$content = composableLambda;
            this.$flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        ((Integer) num).getClass();
        {
        // Forces the call with the lowest bit so ProvideFMXTheme does not skip, then adjusts the
        // mask for a restart.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
        ThemeKt.ProvideFMXTheme(this.$colors, this.$shapes, this.$typography, this.$icons, (Function2) this.$content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
}
