/*
 * Zero-argument callback returning Unit whose kind selects one of two actions on two untyped
 * payloads. Kind 0 starts the activation activity from a context and finishes the main fragment's
 * host activity; any other kind launches a coroutine in the given scope that runs
 * ScrollToTopEffect on a scroll state.
 */
package app.drararex.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.compose.foundation.ScrollState;

import app.design.composables.ScrollToTopEffectKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import nl.talririx.features.talvera.activation.TalveRaActivateActivity;
import nl.talririx.features.talvera.main.TalveRaMainFragment;

import kotlinx.coroutines.CoroutineScope;

public final class TalveRaLaunchAction implements Function0<Unit> {
    public final int kind;
    public final Object first;
    public final Object second;

    public TalveRaLaunchAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                {
                    Context context = (Context) this.first;
                    context.startActivity(new Intent(context, TalveRaActivateActivity.class));
                    // A detached fragment yields null here, so only the new activity is started.
                    Activity activity = ((TalveRaMainFragment) this.second).getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ScrollState scrollState = (ScrollState) this.second;
                    // The lambda ignores its scope argument and forwards the continuation, so the
                    // effect runs as the coroutine's suspending body.
                    kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> scrollToTopEffect = (scope, continuation) -> ScrollToTopEffectKt.ScrollToTopEffect(scrollState, continuation);
                    // An empty context and default start make the coroutine use the scope's
                    // context and schedule it right away.
                    BuildersKt.launch((CoroutineScope) this.first, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, scrollToTopEffect);
                    return Unit.INSTANCE;
                }
        }
    }
}
