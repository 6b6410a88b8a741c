/*
 * Shows an introduction text with a continue button, whose action is handled by
 * ContinueClickListener. Like the safety-check screen, it reads reportMode from its arguments in
 * onCreateView. In report mode it restyles the text and lets the back touch area navigate up;
 * otherwise that area is hidden.
 */
package nl.talririx.controllers.fragments.anwb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;

import app.main.ui.screens.assistance.ContinueClickListener;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import androidx.navigation.fragment.NavHostFragment;

public final class AnwbIntroFragment extends BaseFragment {
    /**
     * Id-to-view cache, filled by _$_findCachedViewById and emptied when the view is destroyed.
     */
    public HashMap _$_findViewCache;
    public boolean reportMode;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Bundle arguments = getArguments();
        boolean isReportMode = false;
        if (arguments != null) {
            isReportMode = arguments.getBoolean("reportMode");
        }
        // Defaults to false when no arguments bundle was supplied; onViewCreated branches on this
        // value.
        this.reportMode = isReportMode;
        return layoutInflater.inflate(2131558619, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((TextView) _$_findCachedViewById(R.id.fragmentAnwbIntroductionContinueButton)).setOnClickListener(new ContinueClickListener(this));
        if (this.reportMode) {
            ((NightmodeTextView) _$_findCachedViewById(R.id.anwbIntroductionText)).applyReportStyle();
            ((FrameLayout) _$_findCachedViewById(R.id.reportBackTouchArea)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Steps up in the navigation graph instead of finishing the activity, unlike
                    // the safety-check screen's back area.
                    NavHostFragment.findNavController(AnwbIntroFragment.this).navigateUp();
                }
            });
            return;
        }
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.reportBackTouchArea);
        frameLayout.setVisibility(View.GONE);
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public String getScreenTitle() {
        // Set as the activity title when the fragment starts.
        return "AnwbIntroFragment";
    }

    /**
     * Returns the cached view for an id, or looks it up in the current view and stores it; null
     * before the view exists or after it is destroyed.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
