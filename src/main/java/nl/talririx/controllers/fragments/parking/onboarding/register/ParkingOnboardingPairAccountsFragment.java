/*
 * A screen for linking accounts during parking registration. The link button stays enabled only
 * while the link-account checkbox is ticked, and a tap on it goes to LinkAccountClickListener.
 * Views are looked up through a per-view id cache that onDestroyView empties.
 */
package nl.talririx.controllers.fragments.parking.onboarding.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import text.Analytics;
import app.core.controllers.parking.onboarding.logic.register.LinkAccountClickListener;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.BaseFragment;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.nightmode.NightmodeCheckBox;

public final class ParkingOnboardingPairAccountsFragment extends BaseFragment {
    public HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Caches view lookups by id and returns null while the fragment has no view. A null lookup
     * result reads as a miss, so it is searched again next time.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(i, findViewById);
        return findViewById;
    }

    @Override
    public String getScreenTitle() {
        String string = getString(R.string.start_parking);
        return string;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated unattached; the framework adds the view to the container.
        return layoutInflater.inflate(2131558701, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is destroyed stops stale views from being returned for
        // the next layout.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Logs the account-linking step once per view creation.
        Analytics.trackEvent("parkeren registreren", new StringParam("stap", "1.3 accounts koppelen"));
        MultiButton multiButton = (MultiButton) _$_findCachedViewById(R.id.linkAccountButton);
        CheckBox checkBox = (NightmodeCheckBox) _$_findCachedViewById(R.id.linkAccountCheckbox);
        // Copies the current checkbox state so the button matches it before the first change
        // event; for example, an unticked box means a disabled button.
        multiButton.setEnabled(checkBox.isChecked());
        ((NightmodeCheckBox) _$_findCachedViewById(R.id.linkAccountCheckbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                MultiButton multiButton = (MultiButton) ParkingOnboardingPairAccountsFragment.this._$_findCachedViewById(R.id.linkAccountButton);
                // Each toggle sets the button to the new checked state: ticked enables it and
                // unticked disables it.
                multiButton.setEnabled(isChecked);
            }
        });
        ((MultiButton) _$_findCachedViewById(R.id.linkAccountButton)).setOnClickListener(new LinkAccountClickListener(this));
    }
}
