/*
 * Settings panel for closure-with-reroute signals, inflated and attached through its view binding.
 * The constructor starts the warn-when-nearing row's switch from NightModePrefs and shows the
 * sub-options container only if that switch starts checked. The reroute row is set up only when
 * SignalScreenPreferences has a key for CLOSURE_WITH_REROUTE. In that case the subtext is shown
 * and its wording is set from the row's switch, and updateSubtext can later change that wording.
 */
package nl.talririx.views.signal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import di.SettingsClickListener;

import prefs.NightModePrefs;

import jj.SignalContentClosureRerouteBinding;

import mh.FocusModeClickListener;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.enums.SignalScreens;
import nl.talririx.views.settings.SettingsNormalLayout;

import nv.SignalScreenPreferences;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.prefs.PreferenceValue;

public final class SignalContentClosureWithReroute extends NightmodeRelativeLayout {

    public static final int DEFAULT_VALUE = 0;

    public NightmodeTextView subtextView;

    public SignalContentClosureWithReroute(
            @NotNull Context context,
            @Nullable AttributeSet attributeSet
    ) {
        super(context, attributeSet);

        final SignalContentClosureRerouteBinding binding = SignalContentClosureRerouteBinding.inflate(LayoutInflater.from(context), this, true);

        // Views
        subtextView = (NightmodeTextView) binding.subtextView;

        // warnRow and warnSwitchRow below are the same binding.warnRow view, cast twice.
        final SettingsNormalLayout warnRow = (SettingsNormalLayout) binding.warnRow;
        String string = getContext().getString(R.string.warn_when_nearing);
        warnRow.setPrimaryText(string);
        final SettingsNormalLayout warnSwitchRow = (SettingsNormalLayout) binding.warnRow;
        warnSwitchRow.switchOnOff.setChecked(NightModePrefs.warnWhenNearingKey.isEnabled(
                warnSwitchRow.getContext()));
        warnSwitchRow.setOnClickListener(new SettingsClickListener(28, warnSwitchRow, binding));


        final NightmodeLinearLayout subOptionsContainer = (NightmodeLinearLayout) binding.subOptionsContainer;
        if (subOptionsContainer != null) {
            // This reads the switch state only once, at construction. For example, a stored "off"
            // for warn-when-nearing leaves the sub-options GONE.
            subOptionsContainer.setVisibility(((SettingsNormalLayout) binding.warnRow).switchOnOff.isChecked() ? View.VISIBLE : View.GONE);
        }

        final PreferenceValue preferenceKey = SignalScreenPreferences.findKey(SignalScreens.CLOSURE_WITH_REROUTE);
        // Without a key, the reroute row keeps its layout-default switch state, gets no click
        // listener, and the subtext keeps the visibility and text the layout gave it.
        if (preferenceKey != null) {
            final SettingsNormalLayout row = (SettingsNormalLayout) binding.rerouteRow;
            if (subtextView != null) {
                subtextView.setVisibility(VISIBLE);
            }

            row.switchOnOff.setChecked(preferenceKey.isEnabled(row.getContext()));
            // Runs after the switch is set from the preference, so the subtext matches the stored
            // value from the first frame.
            updateSubtext(row.switchOnOff.isChecked());
            row.setOnClickListener(new FocusModeClickListener(29, row, this));
        }
    }

    /**
     * Chooses the extended subtext for true and the short one for false. It does nothing until
     * subtextView is set.
     */
    public final void updateSubtext(boolean z) {
        TextView textView = subtextView;
        if (textView != null) {
            textView.setText(z ? getContext().getString(R.string.subtextSignalSettingsExtended) : getContext().getString(R.string.subtextSignalSettingsShort));
        }
    }

}
