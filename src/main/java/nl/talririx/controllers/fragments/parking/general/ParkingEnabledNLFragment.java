/*
 * Shows a static notice screen: it inflates a fixed layout, sets the description from a string
 * resource, and logs a "parking whatsnew showed" event of type whole_NL each time the view is
 * created. The close button leaves the screen through the activity's back handling. Views are
 * found through a lazily built id-to-view map that is emptied when the view is destroyed.
 */
package nl.talririx.controllers.fragments.parking.general;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import text.Analytics;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.data.model.StringParam;

public final class ParkingEnabledNLFragment extends BaseFragment {
    /**
     * Maps a view id to the View found for it; created on first lookup, so it may be null.
     */
    public HashMap viewCache;

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131558685, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        TextView textView = (TextView) getCachedView(R.id.descriptionTv);
        textView.setText(view.getContext().getText(2131953235));
        ((TextView) getCachedView(R.id.closeButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // getActivity is null once the fragment is detached, so a late click does nothing.
                ComponentActivity activity = ParkingEnabledNLFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        Analytics.trackEvent("parking whatsnew showed", new StringParam("type", "whole_NL"));
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the map drops views of the destroyed hierarchy so a recreated layout gets fresh
        // lookups.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null without caching when no root view exists; an id that is not found is stored as
     * null and searched again on the next call.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
