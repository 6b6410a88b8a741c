package nl.talririx.controllers.fragments.signal;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.talririx.controllers.fragments.base.BaseFragment;

import q1.n;
import q1.t.b.a;
import q1.t.c.k;

/**
 * Thank-you screen that calls back 5 seconds after each start.
 */
public final class SignalThanksFragment extends BaseFragment {
    public a<n> callback;
    public final Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        k.g(inflater, "inflater");
        return inflater.inflate(2131558774, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending delayed run and releases the callback, so nothing fires after
        // destroy.
        handler.removeCallbacksAndMessages(null);
        callback = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new run is posted on every start, and only onDestroy removes pending ones. The null
        // check covers a callback that was never set or was released.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                a<n> callback = SignalThanksFragment.this.callback;
                if (callback != null) {
                    callback.invoke();
                }
            }
        }, 5000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void clearViewCache() {
    }
}
