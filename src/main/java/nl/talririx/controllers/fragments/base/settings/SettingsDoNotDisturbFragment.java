/*
 * Builds a settings page with two rows: a do-not-disturb row and an app-specific row whose primary
 * text includes the app name. onCreateView inflates the layout. onViewCreated then fetches both
 * rows through getCachedView, sets their texts and puts click listeners on each row's main layout.
 * getCachedView memoizes findViewById results by id in viewCache. The cache is emptied on view
 * teardown, so lookups after the view is recreated search the new view rather than returning stale
 * ones.
 */
package nl.talririx.controllers.fragments.base.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import lib.core.ui.controllers.fragments.settings.AppSpecificClickListener;
import lib.core.ui.controllers.fragments.settings.DoNotDisturbClickListener;

import java.util.HashMap;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class SettingsDoNotDisturbFragment extends BaseSettingsFragment {
    
    /**
     * Maps view ids to views found in the current view. It is created lazily on first lookup and
     * emptied when the view is destroyed.
     */
    public HashMap viewCache;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(2131558742, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // getCachedView returns null when the fragment has no view. Here the view already exists
        // because onViewCreated runs after it is created, so the cast result is usable.
        SettingsNormalLayout doNotDisturbSettingsButton = (SettingsNormalLayout) getCachedView(R.id.doNotDisturbModeSettingsButton);
        doNotDisturbSettingsButton.setDescription(getString(2131952277));
        ((NightmodeRelativeLayout) doNotDisturbSettingsButton.findCachedView(R.id.mainLayout)).setOnClickListener(new DoNotDisturbClickListener(this));

        final SettingsNormalLayout appSpecificSettingsButton = (SettingsNormalLayout) getCachedView(R.id.appSpecificSettingsButton);
        // The format string takes the app name as its single argument.
        String settingsButtonPrimaryText = getString(2131953627, getString(nl.talririx.R.string.app_name));
        appSpecificSettingsButton.setPrimaryText(settingsButtonPrimaryText);
        appSpecificSettingsButton.setDescription(getString(2131952278));
        ((NightmodeRelativeLayout) appSpecificSettingsButton.findCachedView(R.id.mainLayout)).setOnClickListener(new AppSpecificClickListener(appSpecificSettingsButton, this));
    }

    @Override
    public String getScreenTitle() {
        String string = getString(2131953507);
        // This throws if getString ever returns null, so the title is never null.
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.scree…ced_social_media_blocker)");
        return string;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if(viewCache != null) {
            viewCache.clear();
        }
    }

    public View getCachedView(int resId) {
        // The map is created on first use, so lookups work even after the cache has never been
        // filled.
        if(viewCache == null) {
            viewCache = new HashMap();
        }

        View foundView = (View) this.viewCache.get(resId);
        // A miss, including a stored null, searches the live view again. A missing id is therefore
        // looked up anew on every call.
        if (foundView == null) {
            View liveView = this.getView();
            // With no view there is nothing to search, and nothing is cached.
            if (liveView == null) {
                return null;
            }

            foundView = liveView.findViewById(resId);
            viewCache.put(resId, foundView);
        }

        return foundView;
    }
    
}
