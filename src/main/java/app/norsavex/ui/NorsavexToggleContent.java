/*
 * Holds the arguments of one addLicensePlateScreen call and replays that call with a given
 * Composer. Eleven values are captured, including two booleans for checked and enabled state and a
 * trailing enabled flag. The stored changed flags get bit 0 set and pass through
 * updateChangedFlags, while the default mask is forwarded as is.
 */
package app.norsavex.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.countries.Country2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NorsavexToggleContent implements Function2 {
    public final Modifier $modifier;
    public final String $title;

    public final boolean $checked;
    public final boolean $enabledState;
    public final Country2 $colorsInfo;
    public final Function1 $onCheckedChange;
    public final Function2 $content;
    public final Function0 $onClick;
    public final boolean $enabled;
    public final int $$changed;
    public final int $$default;

    /**
     * Fields are written in parameter order and read back in the callee's parameter order in
     * invoke. Reordering either side without the other would pass values to the wrong parameters,
     * for example swapping $checked and $enabledState.
     */
    public NorsavexToggleContent(Modifier modifier, String title,
                                        boolean checked, boolean enabledState, Country2 colorsInfo,
                                        Function1 onCheckedChange,
                                        Function2 content,
                                        Function0 onClick, boolean enabled,
                                        int changed, int defaults) {
        this.$modifier = modifier;
        this.$title = title;
        this.$checked = checked;
        this.$enabledState = enabledState;
        this.$colorsInfo = colorsInfo;
        this.$onCheckedChange = onCheckedChange;
        this.$content = content;
        this.$onClick = onClick;
        this.$enabled = enabled;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    /**
     * Bridge that unboxes the Integer argument; a wrong argument type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Integer) changedArg).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The incoming changed value is not used; a stored $$changed of 2 becomes 3 before
     * updateChangedFlags.
     */
    public final void invoke(Composer composer, int changed) {
        AddLicensePlateScreenKt.addLicensePlateScreen(this.$modifier, this.$title, this.$checked, this.$enabledState, this.$colorsInfo, this.$onCheckedChange, this.$content, this.$onClick, this.$enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
    }
}
