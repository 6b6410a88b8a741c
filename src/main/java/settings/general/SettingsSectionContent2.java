/*
 * Restart lambda for SettingsCalendarLists. On each re-run it forwards the captured modifier,
 * SelectCalendarViewModel, Map and Set with the Composer. The captured changed flags are ORed with
 * 1 and run through updateChangedFlags, so the restarted call recomposes instead of skipping.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsSectionContent2 implements Function2
{
    public final Modifier.Companion $items;
    public final SelectCalendarViewModel $modifier;
    public final Map $onClick;
    public final Set $onLongClick;
    public final int $$changed;

    /**
     * Values are stored by position in the order SettingsCalendarLists takes them; the Map and Set
     * are held as given and passed on unchanged on each re-run.
     */
    public SettingsSectionContent2(Modifier.Companion modifier, SelectCalendarViewModel modifier2, Map onClick, Set onLongClick, int i0)
    {
        this.$items = modifier;
        this.$modifier = modifier2;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$$changed = i0;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        Composer composer = (Composer)p1;
        ((Integer)p2).getClass();
        SettingsSelectCalendarKt.SettingsCalendarLists(this.$items, $modifier, this.$onClick, this.$onLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
