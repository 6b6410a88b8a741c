/*
 * Restart lambda for SettingsNavigationScreen. On each re-run it forwards the captured modifier,
 * navigation view model, navigation UI state, three Function1 callbacks and one Function0 with the
 * Composer. The captured changed flags are ORed with 1 and run through updateChangedFlags so that
 * the restarted call recomposes.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsItemRowContent implements Function2
{
    public final Modifier.Companion $item;
    public final NavigationViewModel $modifier;
    public final NavigationViewModel.NavigationUIState $onClick;
    public final Function1 $onLongClick;
    public final Function1 $onCheckedChange;
    public final Function0 $content;
    public final Function1 $trailing;
    public final int $$changed;

    /**
     * Arguments are stored by position into fields in the order SettingsNavigationScreen expects;
     * the Function0 sits between the second and third Function1 in both the constructor and the
     * call.
     */
    public SettingsItemRowContent(Modifier.Companion modifier, NavigationViewModel onClick, NavigationViewModel.NavigationUIState onLongClick, Function1 content, Function1 trailing, Function0 idk, Function1 idk2, int i0)
    {
        this.$item = modifier;
        this.$modifier = onClick;
        this.$onClick = onLongClick;
        this.$onLongClick = content;
        this.$onCheckedChange = trailing;
        this.$content = idk;
        this.$trailing = idk2;
        this.$$changed = i0;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        Composer composer = (Composer)p1;
        ((Integer)p2).getClass();
        // Seven captured values go in unchanged, followed by the composer and the forced changed
        // flags.
        SettingsNavigationScreenKt.SettingsNavigationScreen(this.$item, $modifier, this.$onClick, this.$onLongClick, this.$onCheckedChange, this.$content, this.$trailing, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
