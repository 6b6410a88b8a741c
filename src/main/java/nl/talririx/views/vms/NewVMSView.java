/*
 * Horizontal, centred strip that shows a matrix-sign portal and follows an alert view's vertical
 * offset. While attached, ticks from a location bus and from the VMS portal bus both re-read the
 * active portal from the matrix-sign manager and set the active flag. A separate offset bus moves
 * the strip and decides its visibility. Only the offset handler ever makes the strip visible, and
 * only while a portal is active; losing the portal hides it at once.
 */
package nl.talririx.views.vms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import app.location.cache.RoadWarningState;

import app.cits.matrixsign.MatrixSignManager;
import aw.BusAlertViewTranslateY;

import io.reactivex.disposables.CompositeDisposable;

import nl.talririx.R;
import nl.talririx.fmcore.models.data.cits.VMSPortal;
import nl.talririx.fmcore.models.eventbuses.cits.VMSBus;
import nl.talririx.views.nightmode.NightmodeLinearLayout;

import shared.app.core.events.buses.RxBus;

public final class NewVMSView extends NightmodeLinearLayout {

    /**
     * Filled on attach and cleared, not disposed, on detach, so the view can be attached again.
     */
    public final CompositeDisposable subscriptions;
    public boolean active;
    public VMSPortal activePortal;
    public static final int DEFAULT_INDEX = 0;

    public NewVMSView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Day and night use the same drawable, and applyBackground runs after each assignment with
        // the current hmp alerting state.
        dayBackground = getContext().getDrawable(R.drawable.vri_bg_dashboard);
        applyBackground(RoadWarningState.INSTANCE.getHmpAlerting());

        nightBackground = getContext().getDrawable(R.drawable.vri_bg_dashboard);
        applyBackground(RoadWarningState.INSTANCE.getHmpAlerting());

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        subscriptions = new CompositeDisposable();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscriptions.add(
                RxBus.getBus25M().subscribe((x) -> {
                    updateActivePortal();
                    return null;
                })
        );
        subscriptions.add(
                VMSBus.INSTANCE.getBusVMSPortals().subscribe((portal) -> {
                    updateActivePortal();
                    return null;
                })
        );
        subscriptions.add(
                BusAlertViewTranslateY.getBus().subscribe((yRetentionEvent) -> {
                    // For example, an offset of 120f moves the strip down 120 pixels and shows it
                    // if a portal is active; an offset of 0f or less hides it whatever the portal
                    // state.
                    if (yRetentionEvent > 0f) {
                        setTranslationY(yRetentionEvent);
                        if (active) {
                            setVisibility(View.VISIBLE);
                        } else {
                            setVisibility(View.GONE);
                        }
                    } else {
                        setVisibility(View.GONE);
                    }
                    return null;
                })
        );

    }

    /**
     * Takes the matrix-sign manager's active portal after a location or portal update; the strip
     * is active while there is one, and hides at once when there is none.
     */
    public final void updateActivePortal() {
        activePortal = MatrixSignManager.Companion.getInstance(getContext()).getActivePortalState().getValue();
        active = activePortal != null;
        // Becoming active does not show the strip here; it appears on the next positive offset
        // event.
        if (!active) {
            setVisibility(View.GONE);
        }
    }

    /** Whether the strip has a sign to show: a portal is active. */
    public final boolean getHasChildren() {
        return active;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscriptions.clear();
    }

}
