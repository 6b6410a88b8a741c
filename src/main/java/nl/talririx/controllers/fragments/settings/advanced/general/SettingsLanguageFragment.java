/*
 * Shows a multi-check list of the supported app languages, with the current one ticked. When the
 * view is created, the fragment reads the stored language and builds a map from each language's
 * label to a LanguageSelectRunnable. It hands that map and the current label to the layout, then
 * logs a screen event. The binding comes from setBinding and is read back through getBinding.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import text.Analytics;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;


import appinfo.AppInfo;

import base.BaseBindingFragment;

import a1.ViewFinder;

import databinding.SettingsLanguageBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import labels.Labels;

import app.language.Language;


import nl.talririx.R;
import nl.talririx.views.settings.SettingsMultiCheckLayout;

import androidx.viewbinding.ViewBinding;

public final class SettingsLanguageFragment extends BaseBindingFragment {
    public static final int DEFAULT_VALUE = 0;

    public Language language;

    /**
     * Starts from the registry's default language. populateLanguages replaces it with the stored
     * one once a context exists.
     */
    public SettingsLanguageFragment() {
        Language.Companion.getClass();
        this.language = Language.Registry.getDefault();
    }

    public final void populateLanguages() {
        Context context = getContext();
        // While the fragment is detached nothing happens, so neither the field nor the list
        // changes.
        if (context != null) {
            AppInfo.INSTANCE.getClass();
            this.language = AppInfo.INSTANCE.getLanguage(context);
            HashMap items = new HashMap<>();
            Language.Companion.getClass();
            ArrayList supportedLanguages = new ArrayList<>();
            // Keeps the declaration order of Language.values(), filtered to the entries the
            // registry reports as supported.
            for (Language language2 : Language.values()) {
                if (Language.Registry.isSupported(language2)) {
                    supportedLanguages.add(language2);
                }
            }
            Iterator<Language> it = supportedLanguages.iterator();
            while (it.hasNext()) {
                Language nextItem = it.next();
                // Keys come from each language's display name in the current context. If two
                // languages produce the same key, only the later one stays in the map. Every
                // runnable receives the same map and this fragment.
                items.put(Labels.key(nextItem.displayName(context)), new LanguageSelectRunnable(nextItem, items, context, this));
            }
            SettingsLanguageBinding binding = (SettingsLanguageBinding) getBinding();
            SettingsMultiCheckLayout settingsMultiCheckLayout;
            // Skips the update when there is no binding or the layout field is null.
            if (!(binding == null || (settingsMultiCheckLayout = binding.languageMultiCheck) == null)) {
                settingsMultiCheckLayout.setItems(Labels.key(this.language.displayName(context)), items);
            }
        }
    }

    @Override
    public final void onViewCreated(View v, Bundle bundle) {
        Intrinsics.checkNotNullParameter(v, "view");
        populateLanguages();
        Analytics.track("settings - language - screen");
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // Inflated without a parent. The root must be a ScrollView, since it is cast once the
        // child is found.
        View inflate = layoutInflater.inflate(R.layout.fragment_settings_language, null, false);
        SettingsMultiCheckLayout settingsMultiCheckLayout = (SettingsMultiCheckLayout) ViewFinder.findChildViewById(inflate, R.id.languageMultiCheck);
        if (settingsMultiCheckLayout != null) {
            ScrollView scrollView = (ScrollView) inflate;
            return new SettingsLanguageBinding(scrollView, settingsMultiCheckLayout);
        }
        // Reached only when the layout lacks languageMultiCheck. The message names that resource.
        String resourceName = inflate.getResources().getResourceName(R.id.languageMultiCheck);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        String string = getString(R.string.screen_settings_home_language_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.scree\u2026ings_home_language_title)");
        return string;
    }

}
