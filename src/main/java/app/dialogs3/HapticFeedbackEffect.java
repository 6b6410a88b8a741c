package app.dialogs3;

import android.view.View;

import androidx.compose.runtime.MutableState;

/**
 * Performs haptic feedback on the view when the state is {@code true}.
 */
@ra.e(
        c      = "nl.talririx.fmx.dialogs.composables.DialogsKt$ParkingErrorDialog$1$1",
        f      = "Dialogs.kt",
        l      = {},
        m      = "invokeSuspend"
)
public final                  class HapticFeedbackEffect extends ra.i implements za.p_2 {
    // view and state are shared with every copy that create makes. completion is handed to the
    // coroutine base class.
    public HapticFeedbackEffect(
            final View                 view,
            final MutableState<Boolean> state,
            final pa.e<? super HapticFeedbackEffect> completion) {
        super(2, (pa.e) completion);
        this.view  = view;
        this.state = state;
    }

    public final View                  view;
    public final MutableState<Boolean> state;

    @Override
    public final pa.e<la.c0_2> create(final Object value, final pa.e<?> completion) {
        return (pa.e<la.c0_2>) (pa.e) new HapticFeedbackEffect(view, state, (pa.e) completion);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        // Each call builds a fresh instance through create and runs it at once, so no instance is
        // reused across launches.
        return ((HapticFeedbackEffect) (Object) create((td.e0_2) scope, (pa.e) continuation)).invokeSuspend(la.c0_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        qa.a_2 suspended = qa.a_2.COROUTINE_SUSPENDED;
        la.p_2.b(result);
        // The state is read once, when the body runs. Later changes have no effect until the
        // effect is launched again.
        if (state.getValue().booleanValue()) {
            view.performHapticFeedback(17);
        }
        return la.c0_2.a;
    }
}
