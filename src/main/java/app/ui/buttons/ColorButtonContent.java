/*
 * Keeps all fourteen arguments of one ButtonsKt.fmButton call, along with its bit masks, and
 * replays the call with the Composer given to invoke. The call takes two changed masks, changed
 * and changed1, and one defaults mask.
 */
package app.ui.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColorButtonContent implements Function2 {
    public final Modifier $leadingContent;
    public final Modifier $trailingContent;
    public final String $text;
    /**
     * icon is a nullable Integer, so a button without an icon can be captured as null and passed
     * on as null.
     */
    public final Integer $icon;
    public final boolean $enabled;
    public final boolean $selectedTextColor;
    public final Color $textColor;
    public final Color $contentColor;
    public final long $duration;
    public final long $delay;
    public final Color $secondaryTextColor;
    public final Color $secondaryContentColor;
    public final boolean $transparent;
    public final Function0 $onClick;
    public final int $$changed;
    /**
     * At replay, changed1 goes through updateChangedFlags without the extra low bit that changed
     * receives.
     */
    public final int $$changed1;
    public final int $$default;

    public ColorButtonContent(Modifier leadingContent, Modifier trailingContent, String text, Integer icon, boolean enabled, boolean selectedTextColor, Color textColor, Color contentColor, long duration, long delay, Color secondaryTextColor, Color secondaryContentColor, boolean transparent, Function0 onClick, int changed, int changed1, int defaults) {
        this.$leadingContent = leadingContent;
        this.$trailingContent = trailingContent;
        this.$text = text;
        this.$icon = icon;
        this.$enabled = enabled;
        this.$selectedTextColor = selectedTextColor;
        this.$textColor = textColor;
        this.$contentColor = contentColor;
        this.$duration = duration;
        this.$delay = delay;
        this.$secondaryTextColor = secondaryTextColor;
        this.$secondaryContentColor = secondaryContentColor;
        this.$transparent = transparent;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // Only the first changed mask has its lowest bit forced on before updateChangedFlags. The
        // defaults mask is passed unchanged.
        ButtonsKt.fmButton(this.$leadingContent, this.$trailingContent, this.$text, this.$icon, this.$enabled, this.$selectedTextColor, this.$textColor, this.$contentColor, this.$duration, this.$delay, this.$secondaryTextColor, this.$secondaryContentColor, this.$transparent, this.$onClick, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
