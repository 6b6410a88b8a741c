package app.menu2;

import androidx.compose.runtime.MutableState;

import app.menu.navigation.MenuDestination;

import la.c0_2;

import ra.i;

import td.e0_2;

import za.l;
import za.p_2;

@ra.e(c = "nl.talririx.fmx.activities.menu.composables.MenuScreenKt$MenuScreen$3$1", f = "MenuScreen.kt", l = {}, m = "invokeSuspend")
public final class MenuScreenEffect extends i implements p_2 {
    public final boolean $enabled;
    public final l<MenuDestination, c0_2> $onEvent;
    public final MutableState<Boolean> $shown;

    public MenuScreenEffect(boolean z, l<? super MenuDestination, c0_2> function1, MutableState<Boolean> mutableState, pa.e<? super MenuScreenEffect> continuation) {
        super(2, (pa.e) continuation);
        this.$enabled = z;
        this.$onEvent = (l<MenuDestination, c0_2>) function1;
        this.$shown = mutableState;
    }

    @Override
    public final pa.e<c0_2> create(Object obj, pa.e<?> completion) {
        l<MenuDestination, c0_2> function1 = this.$onEvent;
        MutableState<Boolean> mutableState = this.$shown;
        return (pa.e<c0_2>) (pa.e) new MenuScreenEffect(this.$enabled, function1, mutableState, (pa.e) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create and resumes it with Unit.
        return ((MenuScreenEffect) (Object) create((e0_2) obj, (pa.e) obj2)).invokeSuspend(c0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        la.p_2.b(obj);
        // Fires the profile destination only once while enabled
        if (this.$enabled) {
            MutableState<Boolean> mutableState = this.$shown;
            // The flag is passed in rather than held here, so instances made by create still see
            // it.
            if (!mutableState.getValue().booleanValue()) {
                // Set before the callback, so a relaunch started from inside the callback already
                // sees true.
                mutableState.setValue(Boolean.TRUE);
                this.$onEvent.invoke(MenuDestination.ProfileDestination.INSTANCE);
            }
        }
        return c0_2.a;
    }
}
