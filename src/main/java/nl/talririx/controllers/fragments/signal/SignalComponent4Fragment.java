/*
 * Shows a speed-camera style alert with a rating flow. The layout is bound through bindAlertView
 * together with the positive and negative verify buttons. If the report is a SpeedCam whose id was
 * rated within 30 days either way of now, the verify button, both rating buttons and the rate
 * question are hidden. Otherwise, tapping the verify button replaces it with the question and the
 * two rating buttons. Views come from an id map that fills lazily and is cleared in onDestroyView,
 * and setDistanceText updates the label only while the view exists.
 */
package nl.talririx.controllers.fragments.signal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import common.modules.core.util.CorePreferences;
import common.modules.core.util.CoreUtils;
import logging2.AppLogger;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.SpeedCam;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.CircleBackgroundImageView;

import kotlin.jvm.internal.Intrinsics;

public final class SignalComponent4Fragment extends SignalBaseComponentFragment {
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The view is not attached here; the fragment manager adds it to the container.
        return inflater.inflate(2131558773, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.close);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "close");
        NightmodeTextView nightmodeTextView = (NightmodeTextView) findCachedView(R.id.title);
        Intrinsics.checkNotNullExpressionValue(nightmodeTextView, "title");
        CircleBackgroundImageView circleBackgroundImageView = (CircleBackgroundImageView) findCachedView(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(circleBackgroundImageView, "icon");
        NightmodeTextView nightmodeTextView2 = (NightmodeTextView) findCachedView(R.id.maxSpeed);
        Intrinsics.checkNotNullExpressionValue(nightmodeTextView2, "maxSpeed");
        NightmodeTextView nightmodeTextView3 = (NightmodeTextView) findCachedView(R.id.description);
        Intrinsics.checkNotNullExpressionValue(nightmodeTextView3, "description");
        // The verify buttons are passed unchecked; only the five views above are required.
        SignalBaseComponentFragment.bindAlertView(this, frameLayout, nightmodeTextView, circleBackgroundImageView, nightmodeTextView2, nightmodeTextView3, null, (ImageButton) findCachedView(R.id.verifyPositiveButton), (ImageButton) findCachedView(R.id.verifyNegativeButton));

        // hide the verify buttons if this speed cam was rated within the last 30 days
        BaseReport report = this.report;
        if (report != null) {
            // A report of any other type becomes null, so the SpeedCam steps below are skipped and
            // the buttons stay visible.
            if (!(report instanceof SpeedCam))
                report = null;

            SpeedCam speedCam = (SpeedCam) report;
            if (speedCam != null) {
                String id = speedCam.getId();
                if (id != null) {
                    Context context = view.getContext();
                    // ratedReports is turned into a map from report id to a millisecond timestamp
                    // stored as text. An id with no entry gives null and counts as not rated.
                    String timestamp = (String) ((HashMap) CoreUtils.toMap(CorePreferences.ratedReports.get(context))).get(id);
                    boolean rated = false;
                    if (timestamp != null) {
                        try {
                            long parseLong = Long.parseLong(timestamp);
                            // The absolute difference is compared against 30 days in milliseconds,
                            // which is 2,592,000,000. A rating 10 days ago gives 864,000,000,
                            // which is within range, so rated becomes true. A rating 31 days ago
                            // gives 2,678,400,000, which is outside. A timestamp up to 30 days in
                            // the future also counts.
                            if (Math.abs(System.currentTimeMillis() - parseLong) <= TimeUnit.DAYS.toMillis(30L)) {
                                rated = true;
                            }
                        } catch (NumberFormatException e) {
                            AppLogger.INSTANCE.log("Can't parse timestamp: " + e);
                        }
                    }
                    // All four rating views are hidden together, so neither the entry button nor
                    // the question and its answers remain.
                    if (rated) {
                        TextView verifyButton = (TextView) findCachedView(R.id.verifyButton);
                        Intrinsics.checkNotNullExpressionValue(verifyButton, "verifyButton");
                        verifyButton.setVisibility(View.GONE);

                        ImageButton verifyPositiveButton2 = (ImageButton) findCachedView(R.id.verifyPositiveButton);
                        Intrinsics.checkNotNullExpressionValue(verifyPositiveButton2, "verifyPositiveButton");
                        verifyPositiveButton2.setVisibility(View.GONE);

                        ImageButton verifyNegativeButton = (ImageButton) findCachedView(R.id.verifyNegativeButton);
                        Intrinsics.checkNotNullExpressionValue(verifyNegativeButton, "verifyNegativeButton");
                        verifyNegativeButton.setVisibility(View.GONE);

                        NightmodeTextView rateQuestion = (NightmodeTextView) findCachedView(R.id.rateQuestion);
                        Intrinsics.checkNotNullExpressionValue(rateQuestion, "rateQuestion");
                        rateQuestion.setVisibility(View.GONE);
                    }
                }
            }
        }

        // This listener is set on every view creation. When the report is rated, the button is
        // already gone and cannot be tapped.
        findCachedView(R.id.verifyButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                // Hides the entry button and shows the question and both rating buttons, which
                // bindAlertView received earlier.
                TextView verifyButton = (TextView) findCachedView(R.id.verifyButton);
                Intrinsics.checkNotNullExpressionValue(verifyButton, "verifyButton");
                verifyButton.setVisibility(View.GONE);
                NightmodeTextView rateQuestion = (NightmodeTextView) findCachedView(R.id.rateQuestion);
                Intrinsics.checkNotNullExpressionValue(rateQuestion, "rateQuestion");
                rateQuestion.setVisibility(View.VISIBLE);

                ImageButton verifyPositiveButton = (ImageButton) findCachedView(R.id.verifyPositiveButton);
                Intrinsics.checkNotNullExpressionValue(verifyPositiveButton, "verifyPositiveButton");
                verifyPositiveButton.setVisibility(View.VISIBLE);

                ImageButton verifyNegativeButton = (ImageButton) findCachedView(R.id.verifyNegativeButton);
                Intrinsics.checkNotNullExpressionValue(verifyNegativeButton, "verifyNegativeButton");
                verifyNegativeButton.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void setDistanceText(String distanceText) {
        Intrinsics.checkNotNullParameter(distanceText, "distanceText");
        // The lookup is null before the view exists or after it is gone, and the update is then
        // dropped.
        TextView findCachedView = (NightmodeTextView) findCachedView(R.id.distance);
        if (findCachedView != null) {
            findCachedView.setText(distanceText);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    // region HashMap
    @Override
    public void clearViewCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(Integer.valueOf(id));
        // A stored null from an id the layout lacks counts as a miss, so findViewById runs again.
        if (view == null) {
            View view2 = getView();
            // Returns without caching while there is no view, so a later call still finds it.
            if (view2 == null) {
                return null;
            }

            view2 = view2.findViewById(id);
            viewCache.put(Integer.valueOf(id), view2);
            return view2;
        }
        return view;
    }
    // endregion
}
