package lambdas;

import android.view.View;

import databinding.AheadBinding;
import databinding.MapAlertBinding;

import nl.talririx.views.alerts.v2.map.MapAlertViewAhead;

/**
 * The end of the map alert's content panel (kind 2; posted 8 s after showContent when details are
 * shown): the content goes and the report ahead shows again.
 */
public final class AutoHideRunnable implements Runnable {
    public final MapAlertViewAhead view;
    public final int kind;

    public AutoHideRunnable(MapAlertViewAhead view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((MapAlertBinding) view.binding.mapAlert).contentLayout.setVisibility(View.GONE);
        ((AheadBinding) view.binding.ahead).aheadLayout.setVisibility(View.VISIBLE);
    }
}
