/*
 * Restart lambda for SettingsCalendar. When Compose re-runs the scope it calls invoke with a
 * Composer, and the lambda forwards the captured modifier, dialog view model, calendar view model
 * and two callbacks. It also passes the captured changed flags, ORed with 1 and run through
 * updateChangedFlags, so the re-run recomposes instead of skipping.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.dialogs5.ConfirmationDialogViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsDialogContent2 implements Function2
{
    public final Modifier.Companion $item;
    public final ConfirmationDialogViewModel $modifier;
    public final CalendarViewModel $onClick;
    public final Function1 $onLongClick;
    public final Function1 $content;
    public final int $$changed;

    /**
     * Values are stored by position, in the same order SettingsCalendar takes them in invoke, so
     * reordering the parameters would hand the callbacks to the wrong slots.
     */
    public SettingsDialogContent2(Modifier.Companion modifier, ConfirmationDialogViewModel coroutineAction, CalendarViewModel onLongClick, Function1 content, Function1 trailing, int i0)
    {
        this.$item = modifier;
        this.$modifier = coroutineAction;
        this.$onClick = onLongClick;
        this.$onLongClick = content;
        this.$content = trailing;
        this.$$changed = i0;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        Composer composer = (Composer)p1;
        ((Integer)p2).getClass();
        // The two Function1 fields are passed in field order; swapping them would exchange the two
        // callbacks SettingsCalendar receives.
        CalendarSettingsKt.SettingsCalendar(this.$item, $modifier, this.$onClick, this.$onLongClick, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
