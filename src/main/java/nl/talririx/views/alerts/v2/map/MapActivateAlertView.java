/*
 * An image view that shows one report's large icon over a rounded background in the report's
 * color, with a translucent darkening band across its lower part. setReport installs or clears the
 * report and starts or stops a once-per-second Timer running ReportRefreshTask. Detaching cancels
 * that timer, and attaching again restarts it while a report is still held.
 */
package nl.talririx.views.alerts.v2.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import aw.ReportRefreshTask;

import em.ReportClickListener;

import java.util.Timer;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;

import androidx.core.content.ContextCompat;

import util.DelayedExecutor;

public final class MapActivateAlertView extends ImageView {
    public static final int DEFAULT_STATE = 0;
    public Paint backgroundPaint;
    public final Paint overlayPaint;
    /**
     * Top edge of the overlay as a fraction of the height: 0 darkens the whole view, 1 leaves
     * nothing darkened.
     */
    public float overlayFraction;
    public int pulseStep;
    public int remainingSeconds;
    public BaseReport report;
    public Timer refreshTimer;

    public MapActivateAlertView(Context context) {
        super(context);
        Paint paint = new Paint();
        // Opaque black until setReport replaces this paint with the report's color.
        paint.setColor(-16777216);
        paint.setAntiAlias(true);
        this.backgroundPaint = paint;
        Paint paint1 = new Paint();
        paint1.setAlpha(75);
        paint1.setColor(Color.argb(75, 0, 0, 0));
        // DARKEN keeps the darker of the overlay and what lies below, so this 75/255 black only
        // deepens the covered band.
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        paint1.setAntiAlias(true);
        this.overlayPaint = paint1;
        this.pulseStep = 1;
    }

    public MapActivateAlertView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = new Paint();
        paint.setColor(-16777216);
        paint.setAntiAlias(true);
        this.backgroundPaint = paint;
        Paint paint1 = new Paint();
        paint1.setAlpha(75);
        paint1.setColor(Color.argb(75, 0, 0, 0));
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
        paint1.setAntiAlias(true);
        this.overlayPaint = paint1;
        this.pulseStep = 1;
    }

    /**
     * A null report resets the counters, stops the timer and redraws. A non-null report sets the
     * icon, padding and background color, and starts a timer only if none exists, so an existing
     * timer is kept rather than restarted.
     */
    public final void setReport(final BaseReport baseReport) {
        this.report = baseReport;
        if (baseReport != null) {
            setImageResource(baseReport instanceof CitsLaneClosed ? baseReport.getLargeIconWithBackground() : baseReport.getLargeIcon());
            // Lane-closed icons carry their own background and get no inset. Any other icon gets
            // 8dp on every side.
            int i = baseReport instanceof CitsLaneClosed ? 0 : (int) DelayedExecutor.dpToPx(8);
            setPadding(i, i, i, i);
            Paint paint = new Paint();
            Context context = getContext();
            // Incidents always use orange, whatever color the report names.
            paint.setColor(ContextCompat.getColor(context, baseReport.isIncident() ? R.color.orange : baseReport.getReportColor()));
            paint.setAntiAlias(true);
            this.backgroundPaint = paint;
        }
        setOnClickListener(new ReportClickListener(this, 20));
        BaseReport baseReport2 = this.report;
        if (baseReport2 == null) {
            this.remainingSeconds = 0;
            this.pulseStep = 1;
            Timer timer = this.refreshTimer;
            if (timer != null) {
                timer.cancel();
            }
            this.refreshTimer = null;
            invalidate();
        } else if (this.refreshTimer == null) {
            // Ticks once per second while a report is shown
            Timer timer2 = new Timer();
            // Delay 0 runs the first tick at once, then one every 1000 ms on the Timer's own
            // thread.
            timer2.scheduleAtFixedRate(new ReportRefreshTask(baseReport2, this), 0, 1000);
            this.refreshTimer = timer2;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (canvas != null) {
            // The background is drawn first, then the overlay, and super.onDraw draws the icon on
            // top of both.
            canvas.drawRoundRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), 16.0f, 16.0f, this.backgroundPaint);
        }
        if (canvas != null) {
            // Darkening overlay starting at the given fraction of the height
            canvas.drawRoundRect(0.0f, this.overlayFraction * ((float) getHeight()), (float) getWidth(), (float) getHeight(), 16.0f, 16.0f, this.overlayPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the per-second ticks when a view that still holds a report is attached again.
        if (this.report != null && this.refreshTimer == null) {
            Timer timer = new Timer();
            timer.scheduleAtFixedRate(new ReportRefreshTask(this.report, this), 0, 1000);
            this.refreshTimer = timer;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The view's field is set to null so that onAttachedToWindow starts a fresh Timer, because
        // a cancelled Timer cannot be scheduled again.
        Timer timer = this.refreshTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.refreshTimer = null;
        super.onDetachedFromWindow();
    }
}
