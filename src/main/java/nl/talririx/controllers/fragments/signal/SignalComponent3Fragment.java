/*
 * Shows an alert report with an extra description line and no verify buttons. onViewCreated
 * gathers its required views plus descriptionExtra and passes them to bindAlertView.
 * setDistanceText fills the distance label when it is present. Views come from an id map that
 * fills lazily from the current hierarchy and is emptied when the view is destroyed.
 */
package nl.talririx.controllers.fragments.signal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.CircleBackgroundImageView;

import kotlin.jvm.internal.Intrinsics;

public final class SignalComponent3Fragment extends SignalBaseComponentFragment {
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The view is not attached here; the fragment manager adds it to the container.
        return inflater.inflate(2131558772, container, false);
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
        // The required views above are each checked, but descriptionExtra is passed unchecked and
        // may be null.
        SignalBaseComponentFragment.bindAlertView(this, frameLayout, nightmodeTextView, circleBackgroundImageView, nightmodeTextView2, nightmodeTextView3, (NightmodeTextView) findCachedView(R.id.descriptionExtra), null, null);
    }

    @Override
    public void setDistanceText(String distanceText) {
        Intrinsics.checkNotNullParameter(distanceText, "distanceText");
        TextView findCachedView = (NightmodeTextView) findCachedView(R.id.distance);
        // The update is skipped before the view exists, so an early distance update is lost rather
        // than queued.
        if (findCachedView != null) {
            findCachedView.setText(distanceText);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is emptied together with the view, so lookups after a rebuild reach the new
        // hierarchy instead of views from the old one.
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
        // This branch is also taken when a null was stored for an id that findViewById could not
        // find, so that lookup repeats.
        if (view == null) {
            View view2 = getView();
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
