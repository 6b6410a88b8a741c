package app.common.ui.alerts.map.progress;

import android.view.View;

import nl.talririx.R;
import nl.talririx.views.alerts.v2.map.MapAlertViewProgress;

/**
 * The end of the map alert's thanks message (posted 8 s after showThanks): the message goes and
 * the progress view shows its report again.
 */
public final class ThanksTimeout implements Runnable {
    public final MapAlertViewProgress view;

    public ThanksTimeout(MapAlertViewProgress view) {
        this.view = view;
    }

    @Override
    public final void run() {
        View thanks = view._$_findCachedViewById(R.id.thanksContainer);
        if (thanks != null) {
            thanks.setVisibility(View.GONE);
        }
        view.updateState();
    }
}
