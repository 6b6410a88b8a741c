package ui;

import android.content.Context;
import android.view.View;

import app.notification.AppPrefs;
import nl.talririx.controllers.fragments.settings.general.SettingsElbeNiaFragment;
import nl.talririx.controllers.fragments.settings.general.staticMode.SettingsStaticModeFragment;
import nl.talririx.controllers.fragments.settings.general.staticMode.StaticModeToggleListener;
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile;
import nl.talririx.fmcore.models.eventbuses.VehicleProfileBus;
import nl.talririx.views.settings.SettingsNormalLayout;
import settings.AppSettings;

/**
 * Click listeners R8 merged into one class; {@code kind} picks the body. Kind 4: the static-mode
 * settings' switch (its context, fragment and layout) hands on to StaticModeToggleListener. Kind 5:
 * the vehicle-type settings' trailer switch (the active car profile, binding and fragment) turns the
 * profile's trailer on or off, stores it as the vehicle's trailer setting the map reads, and posts
 * the profile on the vehicle-profile bus, so the page shows the new state. Kind 3: the sound-pack
 * settings' spoken-warnings row (its layout, context and fragment) turns the custom spoken warnings
 * on or off and shows or hides their pack choice with it. The other kinds its callers name belong to screens that are not built (left out in sources.txt).
 */
public final class ElbeNiaLayoutClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ElbeNiaLayoutClickListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
                new StaticModeToggleListener((SettingsNormalLayout) third, (Context) first, (SettingsStaticModeFragment) second).onClick(view);
                return;
            case 5: {
                CarVehicleProfile profile = (CarVehicleProfile) first;
                boolean hasTrailer = !profile.getHasTrailer();
                profile.setHasTrailer(hasTrailer);
                AppPrefs.set(view.getContext(), AppPrefs.vehicleTrailer, hasTrailer);
                VehicleProfileBus.getBusVehicleProfileChanged().post(profile);
                return;
            }
            case 3: {
                SettingsNormalLayout layout = (SettingsNormalLayout) first;
                boolean enabled = !layout.switchOnOff.isChecked();
                layout.switchOnOff.setChecked(enabled);
                AppSettings.spokenWarningsEnabledSetting.putBoolean((Context) second, enabled);
                ((SettingsElbeNiaFragment) third).setSpokenWarningsVisibility(enabled ? View.VISIBLE : View.GONE);
                return;
            }
            default:
                return;
        }
    }
}
