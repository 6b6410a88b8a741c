/*
 * Holds every argument of one ButtonsKt.fmBaseButton call so that the call can be replayed with a
 * Composer supplied later. invoke takes the Composer as its first argument and passes the captured
 * changed and defaults masks back through.
 */
package app.ui.buttons;

import androidx.compose.material.ButtonElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {
    public final Modifier $trailingContent;
    public final Function0 $onClick;
    public final Modifier $selectedContent;
    public final boolean $enabled;
    public final boolean $selectedTextColor;
    public final Color $textColor;
    public final Color $contentColor;
    public final ButtonElevation $elevation;
    public final ComposableLambda $content;
    public final int $$changed;
    public final int $$default;

    /**
     * Both int masks are stored as given; only changed is reworked when the call is replayed.
     */
    public ButtonContent(Modifier trailingContent, Function0 onClick, Modifier selectedContent, boolean enabled, boolean selectedTextColor, Color textColor, Color contentColor, ButtonElevation elevation, ComposableLambda content, int changed, int defaults) {
        this.$trailingContent = trailingContent;
        this.$onClick = onClick;
        this.$selectedContent = selectedContent;
        this.$enabled = enabled;
        this.$selectedTextColor = selectedTextColor;
        this.$textColor = textColor;
        this.$contentColor = contentColor;
        this.$elevation = elevation;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // changed gets its lowest bit set and is run through updateChangedFlags, while the
        // defaults mask goes through untouched. The content lambda is cast to Function2.
        ButtonsKt.fmBaseButton(this.$trailingContent, this.$onClick, this.$selectedContent, this.$enabled, this.$selectedTextColor, this.$textColor, this.$contentColor, this.$elevation, (Function2) this.$content, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
