/*
 * A RelativeLayout that inflates its layout resource into itself when built, hands itself to a new
 * VriWaitingMotivationObserver each time it is attached to a window, and clears its shared
 * subscription holder each time it is detached.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.main.core.base.rx.SubscriptionHolder;
import app.main.core.extensions.ViewExtensions;
import app.main.ui.VriWaitingMotivationObserver;

import java.util.HashMap;

public final class VRIWaitingMotivationView extends RelativeLayout {
    public HashMap _$_findViewCache;
    public final SubscriptionHolder subscriptions = new SubscriptionHolder();

    public VRIWaitingMotivationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View.inflate(context, 2131559183, this);
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a view that is detached and reattached registers a fresh
        // observer.
        ViewExtensions.observe(this, new VriWaitingMotivationObserver(this));
    }

    @Override // android.view.ViewGroup, android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Empties the holder on detach so held subscriptions do not outlive the window.
        this.subscriptions.clear();
    }
}
