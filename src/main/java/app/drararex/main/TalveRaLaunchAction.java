package app.drararex.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.compose.foundation.ScrollState;

import app.design.composables.ScrollToTopEffect;
import nl.talririx.features.talvera.activation.TalveRaActivateActivity;
import nl.talririx.features.talvera.main.TalveRaMainFragment;

import td.e0_2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

/**
 * Kind 0 expects first as a Context and second as the fragment. Any other kind expects second as a
 * ScrollState.
 */
public final class TalveRaLaunchAction implements za.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public TalveRaLaunchAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    Context context = (Context) this.first;
                    context.startActivity(new Intent(context, TalveRaActivateActivity.class));
                    // The activity is null once the fragment is detached, and then only the new
                    // screen is started.
                    Activity activity = ((TalveRaMainFragment) this.second).getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return la.c0_2.a;
                }
            default:
                {
                    ScrollState scrollState = (ScrollState) this.second;
                    ScrollToTopEffect scrollToTopEffect = new ScrollToTopEffect(scrollState, null);
                    BuildersKt.launch((e0_2) this.first, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scrollToTopEffect);
                    return la.c0_2.a;
                }
        }
    }
}
