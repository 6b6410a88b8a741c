/*
 * Shows a settings screen whose header and option rows depend on an IncidentType read from the
 * navigation arguments. onCreateView inflates the layout. onViewCreated then reads the arguments,
 * stores the type's title for getScreenTitle, fills the header image and text, and builds the
 * option rows. Views are cached by id, and onDestroyView empties that cache. Only one incident
 * type has option rows; any other type throws NotImplementedError.
 */
package nl.talririx.controllers.fragments.settings.general;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import app.common.config.AppConfig;
import app.core.controllers.fragments.settings.general.SettingsWithHeaderFragmentArgs;
import nl.talririx.fmcore.utils.settings.FeatureChecker;

import java.util.HashMap;
import java.util.Objects;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.settings.BaseSettingsFragment;
import nl.talririx.fmcore.data.model.reports.IncidentType;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.CircleBackgroundImageView;
import nl.talririx.views.settings.SettingsNormalLayout;
import nl.talririx.views.settings.SettingsOptionsView;

import androidx.navigation.NavArgsLazy;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Reflection;

import unnamed.SwitchClickListener;

public final class SettingsWithHeaderFragment extends BaseSettingsFragment {
    public HashMap _$_findViewCache;
    /**
     * Builds SettingsWithHeaderFragmentArgs on the first getValue, using ArgumentsProvider to read
     * this fragment's Bundle, and reuses that result on later calls.
     */
    public final NavArgsLazy viewModelLazy = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(SettingsWithHeaderFragmentArgs.class), new ArgumentsProvider(this));
    /**
     * Stays at this default until onViewCreated replaces it with the incident type's title.
     */
    public String title = "Settings";

    /**
     * Looks up each id in the current root view on a cache miss and stores the result. It returns
     * null without caching when the fragment has no view yet. A stored null counts as a miss, so
     * that id is looked up again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public String getScreenTitle() {
        return this.title;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131558766, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so they are dropped to keep a later view
        // from reusing them.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Context context = view.getContext();
        // Throws IllegalStateException through ArgumentsProvider if the fragment has no arguments.
        IncidentType incidentType = ((SettingsWithHeaderFragmentArgs) this.viewModelLazy.getValue()).incidentType;
        String title2 = incidentType.getTitle(context);
        // From here on getScreenTitle returns this incident type's title instead of the default.
        this.title = title2;
        ((CircleBackgroundImageView) _$_findCachedViewById(R.id.headerImage)).setBackgroundResource(incidentType.getIcon());
        NightmodeTextView nightmodeTextView = (NightmodeTextView) _$_findCachedViewById(R.id.headerText);
        nightmodeTextView.setText(incidentType.getDescriptionText(context));
        SettingsOptionsView settingsOptionsView = (SettingsOptionsView) _$_findCachedViewById(R.id.optionsView);
        Objects.requireNonNull(settingsOptionsView);
        // Only the incident type at ordinal 24 has an options layout. That layout is inflated into
        // the options view, and its two switches are bound to feature flags.
        if (incidentType.ordinal() == 24) {
            View.inflate(settingsOptionsView.getContext(), 2131559147, settingsOptionsView);
            SwitchCompat switchCompat = ((SettingsNormalLayout) settingsOptionsView._$_findCachedViewById(R.id.signalOnApproach)).switchView;
            AppConfig appConfig = AppConfig.INSTANCE;
            FeatureChecker featureChecker = AppConfig.SIGNAL_ON_APPROACH;
            Context context2 = switchCompat.getContext();
            // Each switch starts from its feature's current isEnabled state and gets a listener
            // built from an index and the switch itself.
            switchCompat.setChecked(featureChecker.isEnabled(context2));
            switchCompat.setOnClickListener(new SwitchClickListener(0, switchCompat));
            SwitchCompat switchCompat2 = ((SettingsNormalLayout) settingsOptionsView._$_findCachedViewById(R.id.signalOnDrivingWrongWay)).switchView;
            FeatureChecker featureChecker2 = AppConfig.SIGNAL_ON_WRONG_WAY;
            Context context3 = switchCompat2.getContext();
            switchCompat2.setChecked(featureChecker2.isEnabled(context3));
            switchCompat2.setOnClickListener(new SwitchClickListener(1, switchCompat2));
            ((SettingsNormalLayout) settingsOptionsView._$_findCachedViewById(R.id.signalOnDrivingWrongWay)).setDividerVisible(false);
        } else {
            throw new NotImplementedError("No incident layout defined in SettingsOptionsView");
        }
    }
}
