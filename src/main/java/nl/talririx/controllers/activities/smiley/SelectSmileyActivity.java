/*
 * Shows the smiley selection screen. The inflated layout's root must be a
 * NightmodeConstraintLayout. The screen applies status-bar insets to that root and subscribes to
 * the night-mode bus. The subscription is handed to the base class through addSubscription.
 */
package nl.talririx.controllers.activities.smiley;

import android.os.Bundle;
import android.view.View;

import app.eventbus.EventBusSubscription;
import nl.talririx.controllers.activities.roadassist.BusValueAction;

import kotlin.jvm.internal.Intrinsics;

import nl.talririx.R;
import nl.talririx.fmcore.models.eventbuses.NightmodeBus;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;

import viewhelpers.WindowInsetsHelper;

public class SelectSmileyActivity extends Hilt_SelectSmileyActivity {
    public static final int STABILITY = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The status bar is made transparent before the content is set; the inset call below is
        // then given the status bar height.
        setTransparentStatusBar();
        View inflate = getLayoutInflater().inflate(R.layout.activity_dashboard_widget, null, false);
        // A null inflate result ends in a NullPointerException labelled rootView. A root of
        // another view type fails at the cast instead.
        if (inflate != null) {
            NightmodeConstraintLayout nightmodeConstraintLayout = (NightmodeConstraintLayout) inflate;
            setContentView(nightmodeConstraintLayout);
            WindowInsetsHelper.applyInsets(nightmodeConstraintLayout, common.SystemBarInsets.INSTANCE.getStatusBarHeight());
            // Each night-mode value goes to a BusValueAction built with this activity and selector
            // 5. The returned subscription is null-checked, then registered through
            // addSubscription.
            EventBusSubscription disposable = NightmodeBus.getBusNightmodeActive().subscribe(new BusValueAction(this, 5));
            Intrinsics.checkNotNullExpressionValue(disposable, "busNightmodeActive.subsc\u2026arDarkMode(!it)\n        }");
            addSubscription(disposable);
        } else {
            throw new NullPointerException("rootView");
        }
    }
}
