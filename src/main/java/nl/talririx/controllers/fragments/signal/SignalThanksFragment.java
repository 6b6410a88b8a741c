/*
 * Shows a thank-you view and, five seconds after each start, invokes a caller-set callback on the
 * handler's thread, unless the fragment stopped first. onStop removes pending runs. onDestroy
 * removes them again and drops the callback, so it cannot fire after destruction.
 */
package nl.talririx.controllers.fragments.signal;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.talririx.controllers.fragments.base.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SignalThanksFragment extends BaseFragment {
    public Function0<Unit> callback;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * fragment, and that thread must have one.
     */
    public final Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(2131558774, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        callback = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new run is posted on every start, and onStop and onDestroy remove pending ones. The null
        // check covers Function0 callback that was never set or was released.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                Function0<Unit> callback = SignalThanksFragment.this.callback;
                if (callback != null) {
                    callback.invoke();
                }
            }
        }, 5000);
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void clearViewCache() {
    }
}
