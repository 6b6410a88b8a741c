package nl.talririx.views.alerts.v2.map;

import util.DimensionUtils;

import kotlin.LazyKt;

import android.content.Context;
import android.location.Location;
import android.view.View;

import reports.ReportTextHelper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import aw.AlertedReportsInitializer;
import aw.RegisterViewModel;
import aw.BusAlertViewTranslateY;

import kotlin.Lazy;

import app.eventbus.EventBusSubscription;
import app.eventbus.SubscriptionGroup;

import nl.talririx.fmcore.models.eventbuses.AppNotificationBus;

import yv.LayoutInitializer;
import yv.AlertSubscriber;

import kotlin.jvm.internal.Intrinsics;

import mv.BusClickListener;

public final class MapActivateAlertContainerView extends LinearLayout {
    public static final int INITIAL_VALUE = 0;
    public final int alertOffsetPx;
    public boolean alertVisible;
    public final Lazy lazyAlertedReports$delegate;
    public final Lazy lazyLayout$delegate;
    public final Lazy lazyTranslateY$delegate;
    public final SubscriptionGroup subscriptions = new SubscriptionGroup();

    public MapActivateAlertContainerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.lazyAlertedReports$delegate = LazyKt.lazy(new AlertedReportsInitializer(this));
        this.lazyTranslateY$delegate = LazyKt.lazy(new RegisterViewModel(this));
        this.lazyLayout$delegate = LazyKt.lazy(new LayoutInitializer(this, 1));
        this.alertOffsetPx = DimensionUtils.dpToPx(50);
        // The alerts stack from top to bottom.
        setOrientation(LinearLayout.VERTICAL);
    }

    /** Whether an alert shows (the map screen reads it as hasAlerts before sliding the column). */
    public final boolean getHasAlerts() {
        return alertVisible;
    }

    /**
     * Checks the next report the column shows (its first slot) against the alerted reports: once it
     * is no longer alerted and active (ReportTextHelper.isActive, the bus's last value), the slot is
     * cleared and hidden and alertVisible says whether another slot still shows. The map screen
     * calls it on each navigation update; the location and route state are not needed for that.
     */
    public final void validateNextReport(Location location, boolean hasActiveRoute) {
        if (!lazyAlertedReports$delegate.isInitialized()) return;
        MapActivateAlertView next = (MapActivateAlertView) lazyAlertedReports$delegate.getValue();
        if (next.report == null || ReportTextHelper.isActive(next.report)) return;
        next.setReport(null);
        next.setVisibility(View.GONE);
        alertVisible = (lazyTranslateY$delegate.isInitialized() && ((View) lazyTranslateY$delegate.getValue()).getVisibility() == View.VISIBLE)
                || (lazyLayout$delegate.isInitialized() && ((View) lazyLayout$delegate.getValue()).getVisibility() == View.VISIBLE);
        requestLayout();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        SubscriptionGroup compositeDisposable = this.subscriptions;
        // Subscriptions start on attach and are collected in one container, so a single call on
        // detach ends them all.
        EventBusSubscription b = AppNotificationBus.getBusAlertedReports().subscribe(new AlertSubscriber(this, 1));
        Intrinsics.checkNotNullExpressionValue(b, "BusAlertedReports.subscr\u2026requestLayout()\n        }");
        compositeDisposable.add(b);
        SubscriptionGroup compositeDisposable2 = this.subscriptions;
        EventBusSubscription b2 = BusAlertViewTranslateY.get().subscribe(new BusClickListener(this, 11));
        Intrinsics.checkNotNullExpressionValue(b2, "BusAlertViewTranslateY.s\u2026)\n            }\n        }");
        compositeDisposable2.add(b2);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the bus subscriptions made in onAttachedToWindow, so a detached view stops
        // reacting. A later reattach subscribes again.
        this.subscriptions.unsubscribeAll();
    }
}
