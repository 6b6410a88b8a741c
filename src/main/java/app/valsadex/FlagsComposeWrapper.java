/*
 * Holds the arguments of one SettingsVmsHeaderItem call so the Compose runtime can run that call
 * again on recomposition by invoking this object with a composer. The stored change flags are
 * updated before reuse, and the default mask is passed unchanged. Arguments follow the order the
 * target expects: flags and defaults first, then the composer and the captured values.
 */
package app.valsadex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* Restart lambda that calls SettingsVmsHeaderItem again with the captured arguments. */
public final class FlagsComposeWrapper implements Function2 {
    public final Modifier.Companion modifier;
    public final boolean enabled;
    public final boolean checked;
    public final int changed;
    public final int defaults;

    public FlagsComposeWrapper(int changed, int defaults, Modifier.Companion modifier, boolean enabled, boolean checked) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.checked = checked;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 sets the lowest bit, which marks the rerun as forced, before
        // updateChangedFlags adjusts the stored bits.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SettingsWarningsVmsKt.SettingsVmsHeaderItem(changedFlags, this.defaults, composer, this.modifier, this.enabled, this.checked);
        return Unit.INSTANCE;
    }
}
