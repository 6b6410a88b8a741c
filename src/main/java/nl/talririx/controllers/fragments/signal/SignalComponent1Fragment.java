/*
 * Shows one alert report in a panel. onViewCreated looks up the close control, title, icon, speed,
 * description and both verify buttons, then hands them to the shared bindAlertView.
 * setDistanceText updates a distance label while the view exists. Views are found through a
 * per-fragment id map that fills lazily from the current hierarchy and is emptied in
 * onDestroyView, so lookups after the view is rebuilt reach the new views.
 */
package nl.talririx.controllers.fragments.signal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import shared.app.ui.fragments.signal.SignalUserAction;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.CircleBackgroundImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SignalComponent1Fragment extends SignalBaseComponentFragment {
    /**
     * Sets the report and the listener before the fragment is attached. The listener is held only
     * through a WeakReference, so the caller must keep its own strong reference or the listener
     * may be collected and user actions lost.
     */
    public final static SignalComponent1Fragment newInstance(BaseReport report, Function1<? super SignalUserAction, Unit> signalComponentEventListener) {
        Intrinsics.checkNotNullParameter(report, "report");
        Intrinsics.checkNotNullParameter(signalComponentEventListener, "signalComponentEventListener");
        SignalComponent1Fragment signalComponent1Fragment = new SignalComponent1Fragment();
        signalComponent1Fragment.report = report;
        signalComponent1Fragment.userActionListener = new WeakReference(signalComponentEventListener);
        return signalComponent1Fragment;
    }

    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(2131558770, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout frameLayout = (FrameLayout) findCachedView(R.id.close);
        // Each check throws if the layout lacks that view, so a missing required view fails here
        // rather than later inside bindAlertView.
        Intrinsics.checkNotNullExpressionValue(frameLayout, "close");
        NightmodeTextView nightmodeTextView = (NightmodeTextView) findCachedView(R.id.title);
        Intrinsics.checkNotNullExpressionValue(nightmodeTextView, "title");
        CircleBackgroundImageView circleBackgroundImageView = (CircleBackgroundImageView) findCachedView(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(circleBackgroundImageView, "icon");
        NightmodeTextView nightmodeTextView2 = (NightmodeTextView) findCachedView(R.id.maxSpeed);
        Intrinsics.checkNotNullExpressionValue(nightmodeTextView2, "maxSpeed");
        NightmodeTextView nightmodeTextView3 = (NightmodeTextView) findCachedView(R.id.description);
        Intrinsics.checkNotNullExpressionValue(nightmodeTextView3, "description");
        // The slot after the description gets null, and the two verify buttons are passed without
        // a null check.
        SignalBaseComponentFragment.bindAlertView(this, frameLayout, nightmodeTextView, circleBackgroundImageView, nightmodeTextView2, nightmodeTextView3, null, (ImageButton) findCachedView(R.id.verifyPositiveButton), (ImageButton) findCachedView(R.id.verifyNegativeButton));
    }

    @Override
    public void setDistanceText(String distanceText) {
        Intrinsics.checkNotNullParameter(distanceText, "distanceText");
        TextView findCachedView = (NightmodeTextView) findCachedView(R.id.distance);
        // The lookup is null before the view exists or after it is gone, and the text is then
        // dropped.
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
        // A stored null reads as a miss, so an id that is absent from the layout is searched again
        // on every call.
        View view = (View)viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            // Nothing is cached while there is no view, so a later call made once the view exists
            // still finds it.
            if (view2 == null)
                return null;

            view2 = view2.findViewById(id);
            viewCache.put(Integer.valueOf(id), view2);
            return view2;
        }
        return view;
    }
    // endregion
}
