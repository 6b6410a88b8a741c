package mapalert;

import android.animation.Animator;
import android.view.View;

import nl.talririx.views.alerts.v2.map.MapAlertView;

import pendingalerts.PendingReport;
import reports.ReportDeactivator;

/**
 * The map alert view's own actions (R8-merged runnable; {@code kind} picks one):
 * 0, a swipe or the finish button: the report on show is deactivated (its alert stops, as a swipe
 * on the signal card does), nothing is pending any more and the view slides out;
 * 1, posted a second after an alert ended: the view refreshes, to slide out once 30 s passed.
 */
public final class ViewClickAction implements Runnable {
    public final MapAlertView view;
    public final int kind;

    public ViewClickAction(MapAlertView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            view.refreshAlert();
            return;
        }
        PendingReport pending = view.pendingAlert;
        if (pending != null) {
            ((ReportDeactivator) ReportDeactivator.HOLDER.getInstance(view.getContext())).deactivate(pending.report);
        }
        view.pendingAlert = null;
        view.aheadView.lastAlertTime = -1L;
        Animator exit = (Animator) view.exitAnimator.getValue();
        if (view.getVisibility() == View.VISIBLE && !exit.isRunning()) {
            exit.start();
        }
    }
}
