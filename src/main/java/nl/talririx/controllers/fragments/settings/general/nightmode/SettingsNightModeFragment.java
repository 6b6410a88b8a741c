/*
 * Builds the night mode settings screen, offering automatic, always on and always off.
 * onCreateView inflates the layout, checks the two required views and keeps a NewContentBinding in
 * a field. updateModeViews builds one item per NightModeOption, each paired with a
 * NightModeOptionAction, and picks the selected option from NightModePrefs. It is called from
 * onViewCreated and again from every onResume.
 */
package nl.talririx.controllers.fragments.settings.general.nightmode;

import a1.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import nl.talririx.controllers.fragments.settings.general.nightmode.NightModeOptionAction;

import prefs.NightModePrefs;

import app.base.ui.BaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import bindings.NewContentBinding;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsMultiCheckLayout;

import text.Analytics;

/**
 * Fragment to set night mode (automatic, on, off).
 */
public final class SettingsNightModeFragment extends BaseFragment {
    /**
     * Assigned in onCreateView; updateModeViews dereferences it without a null check, so it must
     * run only after the view is created.
     */
    public NewContentBinding binding;

    /**
     * Each option pairs a title, used as the item label and the map key, with a description shown
     * under the list when it is selected.
     */
    public enum NightModeOption {
        AUTOMATIC(R.string.audiostream_automatic, R.string.nightmode_is_automatisch),
        ALWAYS_ON(R.string.common_on, R.string.nightmode_is_always_on),
        ALWAYS_OFF(R.string.common_off, R.string.nightmode_is_always_off);

        public final int titleRes;
        public final int descRes;

        NightModeOption(@StringRes int titleRes, @StringRes int descRes) {
            this.titleRes = titleRes;
            this.descRes = descRes;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_night_mode, null, false);
        int id;
        // id is set before each lookup so the exception names the first required view that was
        // missing.
        missingId:
        {
            id = R.id.helperText;
            TextView helperText = (TextView) ViewFinder.findViewById(view, R.id.helperText);
            if (helperText == null) break missingId;

            id = R.id.nightmodeMultiCheck;
            SettingsMultiCheckLayout nightmodeMultiCheck = (SettingsMultiCheckLayout) ViewFinder.findViewById(view, R.id.nightmodeMultiCheck);
            if (nightmodeMultiCheck == null) break missingId;

            ScrollView rootView = (ScrollView) view;
            binding = new NewContentBinding(rootView, helperText, nightmodeMultiCheck, rootView, 2);
            // The root is returned to the framework while the binding stays in the field for later
            // updates.
            return rootView;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onResume() {
        super.onResume();

        Context context = getContext();
        if (context != null) {
            updateModeViews(context);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = view.getContext();

        // Because onResume also calls this, the first display runs it twice, which is harmless
        // since every call rebuilds from preferences.
        updateModeViews(context);

        Analytics.track("settings - night mode - screen");
    }

    public void updateModeViews(Context context) {
        NewContentBinding binding = this.binding;

        // LinkedHashMap keeps insertion order, which is enum order; options whose titles resolve
        // to the same string would collapse into one entry.
        Map map = new LinkedHashMap<>();
        for (NightModeOption option : NightModeOption.values()) {
            map.put(getString(option.titleRes), new NightModeOptionAction(this, context, option));
        }

        // Automatic takes precedence over always on, and always off is the fallback; for example,
        // with both the automatic and always-on preferences on, AUTOMATIC is selected, and with
        // neither on, ALWAYS_OFF.
        NightModeOption selected = NightModePrefs.NIGHT_MODE_AUTOMATIC.isEnabled(context) ?
                NightModeOption.AUTOMATIC :
                NightModePrefs.NIGHT_MODE_ALWAYS_ON.isEnabled(context) ?
                        NightModeOption.ALWAYS_ON :
                        NightModeOption.ALWAYS_OFF;

        ((SettingsMultiCheckLayout) binding.nightmodeMultiCheck).setItems(getString(selected.titleRes), map);
        ((TextView) binding.helperText).setText(getString(selected.descRes));
    }

    @Override
    public String getPageTitle() {
        // Unlike the other settings screens, this uses getString directly, which requires the
        // fragment to be attached.
        return getString(R.string.action_enable_nightmode);
    }
}
