/*
 * Coroutine body of an effect in the menu screen. When enabled, it sends the profile destination
 * to onEvent and records that in a shared flag, so later runs send nothing. create builds a fresh
 * copy bound to the given continuation, and invoke runs that copy's invokeSuspend at once.
 */
package app.menu2;

import androidx.compose.runtime.MutableState;

import app.menu.navigation.MenuDestination;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmx.activities.menu.composables.MenuScreenKt$MenuScreen$3$1", f = "MenuScreen.kt", l = {}, m = "invokeSuspend")
public final class MenuScreenEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabled;
    public final Function1<MenuDestination, Unit> $onEvent;
    // This flag belongs to the caller and is shared by every copy that create makes. That sharing
    // is what lets separate runs see each other's effect.
    public final MutableState<Boolean> $shown;

    public MenuScreenEffect(boolean enabled, Function1<? super MenuDestination, Unit> onEvent, MutableState<Boolean> shown, Continuation<? super MenuScreenEffect> continuation) {
        // An arity of 2 matches the (CoroutineScope, Continuation) pair that invoke receives.
        super(2, (Continuation) continuation);
        this.$enabled = enabled;
        this.$onEvent = (Function1<MenuDestination, Unit>) onEvent;
        this.$shown = shown;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Function1<MenuDestination, Unit> function1 = this.$onEvent;
        MutableState<Boolean> mutableState = this.$shown;
        return (Continuation<Unit>) (Continuation) new MenuScreenEffect(this.$enabled, function1, mutableState, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is cast but never used. The body has no suspension points, so it finishes in
        // this call and returns Unit.
        return ((MenuScreenEffect) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This rethrows if the coroutine was resumed with a failure. On a normal start the
        // argument is Unit, which passes.
        ResultKt.throwOnFailure(obj);
        // Fires the profile destination only once while enabled
        if (this.$enabled) {
            MutableState<Boolean> mutableState = this.$shown;
            if (!mutableState.getValue().booleanValue()) {
                // The flag is set before onEvent is called, so a later run sees true even if
                // onEvent throws.
                mutableState.setValue(Boolean.TRUE);
                this.$onEvent.invoke(MenuDestination.ProfileDestination.INSTANCE);
            }
        }
        return Unit.INSTANCE;
    }
}
