/*
 * Settings screen for choosing between a default environment and a test server. The choice is
 * stored as one boolean flag in the FeatureChecker held by AchievementSettingsHolder. On each
 * resume the screen builds an ordered map from each label to a Runnable that writes the flag. It
 * works out which label is selected from the current flag and passes both to the
 * SettingsMultiCheckLayout in the inflated view. That layout is found through a per-id view cache,
 * which is cleared when the view is destroyed.
 */
package nl.talririx.controllers.fragments.about;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import shared.core.data.util.AchievementSettingsHolder;
import nl.talririx.fmcore.utils.settings.FeatureChecker;

import java.util.HashMap;
import java.util.LinkedHashMap;

import nl.talririx.R;
import nl.talririx.controllers.fragments.base.settings.BaseSettingsFragment;
import nl.talririx.views.settings.SettingsMultiCheckLayout;

import kotlin.jvm.internal.Intrinsics;

public final class AboutMireoBaseUrlFragment extends BaseSettingsFragment {
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Inflates without attaching to the container, because the fragment framework adds the
        // returned view itself.
        return layoutInflater.inflate(2131558750, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        // With no context, meaning the fragment is not attached, nothing is built and the layout
        // keeps the items it already had.
        if (context != null) {
            // A LinkedHashMap keeps insertion order, so iterating it yields the default label
            // first and the test-server label second.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            String string = getString(R.string.common_default);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.common_default)");
            // Each task captures the context and, when run, writes false (default) or true (test
            // server) to the flag that is read below.
            linkedHashMap.put(string, new SelectMireoEnvironmentTask(0, context));
            String string2 = getString(R.string.mireo_test_server);
            Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.mireo_test_server)");
            linkedHashMap.put(string2, new SelectMireoEnvironmentTask(1, context));
            FeatureChecker featureChecker = AchievementSettingsHolder.mireoFeatures;
            Intrinsics.checkExpressionValueIsNotNull(context, "safeContext");
            // Reuses string for the selected label. A stored true selects the test-server label,
            // and false selects the default one, so the check mark follows whatever was last
            // written.
            if (featureChecker.getBoolean(context)) {
                string = getString(R.string.mireo_test_server);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.mireo_test_server)");
            } else {
                string = getString(R.string.common_default);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.common_default)");
            }
            // Inline copy of the cached lookup: it tries the cached view first and otherwise calls
            // findViewById on the root view, storing the result. If getView() is null, view stays
            // null and setItems is skipped.
            int mireoBaseUrl = R.id.mireoBaseUrl;
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(mireoBaseUrl));
            if (view == null) {
                View rootView = getView();
                if (rootView != null) {
                    view = rootView.findViewById(mireoBaseUrl);
                    this.viewCache.put(Integer.valueOf(mireoBaseUrl), view);
                }
            }
            SettingsMultiCheckLayout layout = (SettingsMultiCheckLayout) view;
            if (layout != null) {
                layout.setItems(string, linkedHashMap);
            }
        }
    }

    @Override
    public String getSettingTitle() {
        String string = getString(R.string.mireo_environment);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.mireo_environment)");
        return string;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here releases views of the destroyed hierarchy; the next onResume looks the
        // layout up again in the new view.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /* Mode 0 selects the default environment, mode 1 the test server. */
    public static final class SelectMireoEnvironmentTask implements Runnable {
        public final int mode;
        public final Object target;

        public SelectMireoEnvironmentTask(int mode, Object target) {
            this.mode = mode;
            this.target = target;
        }

        @Override
        public final void run() {
            // The task only writes the flag and does not refresh the layout; the new selection is
            // shown when onResume next rebuilds the items.
            int i = this.mode;
            if (i == 0) {
                FeatureChecker featureChecker = AchievementSettingsHolder.mireoFeatures;
                Context context = (Context) this.target;
                Intrinsics.checkExpressionValueIsNotNull(context, "safeContext");
                featureChecker.putBoolean(context, false);
            } else if (i == 1) {
                FeatureChecker featureChecker2 = AchievementSettingsHolder.mireoFeatures;
                Context context2 = (Context) this.target;
                Intrinsics.checkExpressionValueIsNotNull(context2, "safeContext");
                featureChecker2.putBoolean(context2, true);
            } else {
                throw null;
            }
        }
    }
}
