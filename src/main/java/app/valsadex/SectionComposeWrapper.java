/*
 * Keeps the arguments of a RoadClosureWarning call so that invoking this object with a composer
 * reruns that call during recomposition. The enabled and checked flags, action, content slot,
 * navigation callback and toggle callback are forwarded in constructor order. The composer and
 * change flags derived from the stored value follow them.
 */
package app.valsadex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import app.navigation4.SettingToggleCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Restart lambda that calls RoadClosureWarning again with the captured arguments. */
public final class SectionComposeWrapper implements Function2 {
    public final Modifier.Companion modifier;
    public final boolean enabled;
    public final boolean checked;
    public final Function0 action;
    public final Function2 content;
    public final Function1 onNavigate;
    public final SettingToggleCallback toggleCallback;
    public final int changed;

    public SectionComposeWrapper(Modifier.Companion modifier, boolean enabled, boolean checked, Function0 action, Function2 content, Function1 onNavigate, SettingToggleCallback toggleCallback, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.checked = checked;
        this.action = action;
        this.content = content;
        this.onNavigate = onNavigate;
        this.toggleCallback = toggleCallback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags get bit 0 set, marking the call as forced, and pass through
        // updateChangedFlags. The Integer argument is only unboxed, so a non-Integer value fails
        // with ClassCastException.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        RoadClosureWarningKt.RoadClosureWarning(this.modifier, this.enabled, this.checked, this.action, this.content, this.onNavigate, this.toggleCallback, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
