/*
 * Settings page for wrong-way driver signals. It inflates its layout, checks that three required
 * children exist, and ties two on/off switches to stored app settings. Each switch starts from its
 * saved boolean and writes its new state back on every click. On success it logs the
 * wrong-way-driver screen name when one is known; a missing child ends construction with a
 * NullPointerException that names it.
 */
package nl.talririx.views.signal;

import a1.ViewFinder;

import logging.Logger2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.models.enums.SignalScreens;
import nl.talririx.views.settings.SettingsLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

import settings.AppSettings;
import nv.SignalScreenNames;

public final class SignalWDWContent extends NightmodeRelativeLayout {


    public static final int NO_FLAG = 0x0;

    public SignalWDWContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.view_settings_wrong_way_driver, this, false);
        addView(view);
        // id reported when a required child view is missing
        int missingId = R.id.settingsLayout;
        // Same ordered lookup as in the header: missingId holds the id being searched for, so the
        // exception names the first absent view. The settingsLayout view is only checked for
        // presence.
        SettingsLayout settingsLayout = (SettingsLayout) ViewFinder.findChildViewById(view, R.id.settingsLayout);
        if (settingsLayout != null) {
            missingId = R.id.signalOnApproach;
            SettingsNormalLayout signalOnApproach = (SettingsNormalLayout) ViewFinder.findChildViewById(view, R.id.signalOnApproach);
            if (signalOnApproach != null) {
                missingId = R.id.signalOnDrivingWrongWay;
                SettingsNormalLayout signalOnDrivingWrongWay = (SettingsNormalLayout) ViewFinder.findChildViewById(view,
                        R.id.signalOnDrivingWrongWay);
                if (signalOnDrivingWrongWay != null) {
                    NightmodeLinearLayout binding = (NightmodeLinearLayout) view;

                    SwitchCompat switchOnOff = signalOnApproach.switchOnOff;
                    switchOnOff.setChecked(AppSettings.signalOnApproachKey.getBoolean(switchOnOff.getContext()));
                    // The switch toggles itself before the click listener runs, so isChecked here
                    // is the new state that gets saved.
                    switchOnOff.setOnClickListener(clicked -> {
                        AppSettings.signalOnApproachKey.putBoolean(switchOnOff.getContext(), switchOnOff.isChecked());
                    });

                    SwitchCompat switchOnOffDriving = signalOnDrivingWrongWay.switchOnOff;
                    switchOnOffDriving.setChecked(AppSettings.signalOnDrivingWrongWayKey.getBoolean(switchOnOffDriving.getContext()));
                    switchOnOffDriving.setOnClickListener(clicked -> {
                        AppSettings.signalOnDrivingWrongWayKey.putBoolean(switchOnOffDriving.getContext(), switchOnOffDriving.isChecked());
                    });

                    signalOnDrivingWrongWay.initialize();

                    String screenName = SignalScreenNames.getScreenName(SignalScreens.WRONG_WAY_DRIVER);
                    // A null name just skips logging.
                    if (screenName != null) {
                        Logger2.log(screenName);
                    }

                    return;
                }
            }
        }

        // Reached only when one of the three lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
