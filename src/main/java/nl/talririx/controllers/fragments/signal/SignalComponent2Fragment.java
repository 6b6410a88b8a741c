/*
 * Shows an alert report like the other signal panels but without verify buttons. A caller can
 * replace the icon background colour, the title text colour and the icon image through three
 * resource-id fields, where 0 means unset. onViewCreated binds the report through bindAlertView
 * first and then applies each non-zero override, so the overrides are the last values written. The
 * id-to-view cache fills lazily from the current hierarchy and is cleared in onDestroyView.
 */
package nl.talririx.controllers.fragments.signal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class SignalComponent2Fragment extends SignalBaseComponentFragment {
    /**
     * Sets the report and a weakly held listener before returning, so the listener must also be
     * referenced elsewhere to stay reachable.
     */
    public final static SignalComponent2Fragment newInstance(BaseReport report, Function1<? super SignalUserAction, Unit> signalComponentEventListener) {
        Intrinsics.checkNotNullParameter(report, "report");
        Intrinsics.checkNotNullParameter(signalComponentEventListener, "signalComponentEventListener");
        SignalComponent2Fragment signalComponent2Fragment = new SignalComponent2Fragment();
        signalComponent2Fragment.report = report;
        signalComponent2Fragment.userActionListener = new WeakReference(signalComponentEventListener);
        return signalComponent2Fragment;
    }

    public HashMap viewCache;

    /** Colours and icon that replace the report's own when not 0 (a generic alert's content sets them). */
    public int backgroundColorRes;
    /**
     * A colour resource id, resolved with requireContext().getColor, so it must name a colour
     * resource rather than hold a colour value.
     */
    public int textColorRes;
    /**
     * A drawable resource id, passed to setImageResource.
     */
    public int iconRes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(2131558771, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bind alert data and close button.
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
        // This panel binds no extra description and no verify buttons.
        SignalBaseComponentFragment.bindAlertView(this, frameLayout, nightmodeTextView, circleBackgroundImageView, nightmodeTextView2, nightmodeTextView3, null, null, null);
        // These checks run after bindAlertView, so a non-zero value is the last one written. For
        // example, backgroundColorRes 0 leaves the icon background as binding left it.
        if (backgroundColorRes != 0) {
            circleBackgroundImageView.setBackgroundColor(requireContext().getColor(backgroundColorRes));
        }
        if (textColorRes != 0) {
            nightmodeTextView.setTextColor(requireContext().getColor(textColorRes));
        }
        if (iconRes != 0) {
            circleBackgroundImageView.setImageResource(iconRes);
        }
    }

    @Override
    public void setDistanceText(String distanceText) {
        Intrinsics.checkNotNullParameter(distanceText, "distanceText");
        // The lookup is null before the view exists, and the text is then dropped.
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
        // A cached null counts as a miss, so a lookup for an absent id retries findViewById every
        // time.
        if (view == null) {
            View view2 = getView();
            // Nothing is cached without a view, so the first call after onCreateView fills the
            // entry.
            if (view2 == null) {
                return null;
            }

            view = view2.findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
            return view;
        }
        return view;
    }
    // endregion
}
