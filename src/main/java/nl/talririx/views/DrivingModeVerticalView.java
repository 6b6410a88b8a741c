/*
 * Shows the current and maximum speed in a vertical layout inflated into this LinearLayout, and
 * feeds it from three event buses: reports, alerted reports and the maximum speed. Each consumer
 * is given this view and an int. Each subscription is made in onAttachedToWindow and handed to
 * disposables.a, and disposables.c is called in onDetachedFromWindow.
 */
package nl.talririx.views;

import alerts.AlertedReportsConsumer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import consumers.ReportsConsumer;

import io.reactivex.disposables.CompositeDisposable;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck;
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus;
import nl.talririx.fmcore.models.eventbuses.RoadInfoBus;
import nl.talririx.lba.task.MaxSpeedConsumer;

import reports.ReportsSubscriber;

import schedulers.AndroidSchedulers;

public class DrivingModeVerticalView extends LinearLayout {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public TextView currentSpeedView;
    public TextView maxSpeedView;

    public static final int defaultState = 0;
    public int speedValue = 0;
    public AvgSpeedCheck avgSpeedCheck;

    public DrivingModeVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_driving_mode_vertical, this);

        currentSpeedView = findViewById(R.id.currentSpeed);
        maxSpeedView = findViewById(R.id.maxSpeed);

        // Turning off clipping lets child views draw outside this view's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // isInEditMode is true in the layout editor preview, so there the buses are not
        // subscribed.
        if (isInEditMode()) {
            return;
        }

        // The reports and max-speed consumers are subscribed with the main-thread scheduler. The
        // alerted-reports consumer is subscribed without a scheduler argument.
        disposables.a(ReportsSubscriber.getBus().subscribeOnScheduler(new ReportsConsumer(this, 29), AndroidSchedulers.mainThread()));

        disposables.a(
                AppNotificationBus.getBusAlertedReports().subscribe(new AlertedReportsConsumer(this, 6))
        );

        disposables.a(
                RoadInfoBus.getBusMaxSpeed().subscribeOnScheduler(new MaxSpeedConsumer(this, 23), AndroidSchedulers.mainThread())
        );
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        disposables.c();
    }
}
