/*
 * Settings screen for maximum-speed signalling. All binding happens in onResume, so stored values
 * are re-read each time the screen resumes. The screen has three parts: an on/off row whose switch
 * mirrors the MAXIMUM_SPEED feature checker and whose clicks go to SignalToggleClickListener; a
 * "when" row whose clicks go to SignalWhenClickListener and whose secondary text shows the stored
 * value; and a content container shown only while the feature is on and monitored while driving.
 * Views come from getCachedView, whose cache is cleared in onDestroyView.
 */
package nl.talririx.controllers.fragments.settings.advanced.signaling;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.common.controllers.fragments.settings.advanced.signaling.SignalToggleClickListener;
import app.common.controllers.fragments.settings.advanced.signaling.SignalWhenClickListener;
import nl.talririx.fmcore.utils.settings.FeatureChecker;
import app.util.ViewUtilsKt;
import app.preferences2.AppPreferences;
import app.common.preferences.SignalScreenPreferences;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.settings.BaseSettingsFragment;
import nl.talririx.models.enums.SignalScreens;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * The screen to adjust the maximum speed signalling rules
 */
public final class SettingsSignalMaximumSpeedFragment extends BaseSettingsFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558749, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        Context context = getContext();
        // A null context means the fragment is detached, and nothing is bound.
        if (context != null) {
            SettingsNormalLayout maximumSpeedToggle = (SettingsNormalLayout) getCachedView(R.id.signalWhenNearing);
            maximumSpeedToggle.setVisibility(View.VISIBLE);
            SwitchCompat toggleSwitch = maximumSpeedToggle.switchView;
            FeatureChecker signalScreenPreferences = SignalScreenPreferences.getFeatureChecker(SignalScreens.MAXIMUM_SPEED);
            // A missing feature checker counts as off, so the switch starts unchecked.
            boolean isOn = signalScreenPreferences != null && signalScreenPreferences.isEnabled(context);
            toggleSwitch.setChecked(isOn);
            // The listener receives the row, this fragment and the context resolved above.
            SignalToggleClickListener listener = new SignalToggleClickListener(maximumSpeedToggle, this, context);
            maximumSpeedToggle.findCachedView(R.id.mainLayout).setOnClickListener(listener);


            SettingsNormalLayout maximumSpeedSignalWhen = (SettingsNormalLayout) getCachedView(R.id.signalWhen);
            SignalWhenClickListener whenClickListener = new SignalWhenClickListener(this, context);
            maximumSpeedSignalWhen.findCachedView(R.id.mainLayout).setOnClickListener(whenClickListener);

            // The stored integer of the MAXIMUM_SPEED "when" preference is turned into text and
            // formatted into a string resource as the row's secondary text.
            String crossingRange = AppPreferences.getInteger(context, SignalScreenPreferences.getWhenPreference(SignalScreens.MAXIMUM_SPEED)).toString();
            String string = getString(2131952752, crossingRange);
            maximumSpeedSignalWhen.setSecondaryText(string);

            LinearLayout contentContainer = (LinearLayout) getCachedView(R.id.contentContainer);
            // The checker is fetched again. The container is visible only when three conditions
            // hold: a checker exists, it reports enabled, and isMonitorWhileDriving is true for
            // MAXIMUM_SPEED.
            signalScreenPreferences = SignalScreenPreferences.getFeatureChecker(SignalScreens.MAXIMUM_SPEED);

            ViewUtilsKt.setVisibilityState(contentContainer, signalScreenPreferences != null && signalScreenPreferences.isEnabled(context) && SignalScreenPreferences.isMonitorWhileDriving(SignalScreens.MAXIMUM_SPEED), false);
        }
    }

    @Override
    public String getScreenTitle() {
        String string = getString(R.string.maxumum_speed);
        return string;
    }

    /**
     * Looks up a view by id once and serves later calls from viewCache. Returns null while there
     * is no root view; a null lookup result is searched again on the next call.
     */
    public View getCachedView(int v) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(v);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(v);
            this.viewCache.put(v, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views so a recreated view never gets stale references.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Raw map from boxed view id to View; it is created lazily by getCachedView.
     */
    public HashMap viewCache;
    public static final int DEFAULT_VALUE = 0;
}
