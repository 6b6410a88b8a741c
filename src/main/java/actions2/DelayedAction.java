/*
 * Runs one of two deferred actions when posted as a Runnable: kind 0 calls invoke on a
 * StateCallback, and any other kind triggers a health check on the task held in target.
 */
package actions2;

import landeto.cits.sdk.core.service.task.CITSHealthCheckTask;

import app.reports.state.StateCallback;

import nl.talririx.fmcore.views.ProgressButton;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        // The caller must pair kind with a matching target type, or the cast fails with
        // ClassCastException at run time.
        switch (this.kind) {
            case 0:
                int i = ProgressButton.initMarker;
                ((StateCallback) obj).invoke();
                break;
            default:
                CITSHealthCheckTask.triggerHealthCheck((CITSHealthCheckTask) obj);
                break;
        }
    }
}
