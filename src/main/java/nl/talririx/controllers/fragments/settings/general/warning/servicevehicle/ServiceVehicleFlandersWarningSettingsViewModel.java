/*
 * Exposes the service-warning preferences as eight Boolean SettingsState fields for the settings
 * fragment, which collects each one. The constructor receives ServiceWarningPreferences by
 * injection and converts each preference with asState, so every field is fixed for the ViewModel's
 * lifetime.
 */
package nl.talririx.controllers.fragments.settings.general.warning.servicevehicle;

import androidx.lifecycle.ViewModel;

import app.preferences2.ServiceWarningPreferences;

import settingsstate.SettingsState;

import javax.inject.Inject;

public final class ServiceVehicleFlandersWarningSettingsViewModel extends ViewModel {

    /**
     * Kept alongside the derived states; the fragment reads only the state fields.
     */
    public final ServiceWarningPreferences settings;
    public final SettingsState<Boolean> gritterServiceEnabled;
    public final SettingsState<Boolean> impactAttenuatorVehicleEnabled;
    public final SettingsState<Boolean> mowerEnabled;
    public final SettingsState<Boolean> roadInspectorEnabled;
    public final SettingsState<Boolean> roadsideAssistanceEnabled;
    public final SettingsState<Boolean> soundSignalEnabled;
    public final SettingsState<Boolean> towServiceEnabled;
    public final SettingsState<Boolean> warningsEnabled;

    @Inject
    public ServiceVehicleFlandersWarningSettingsViewModel(ServiceWarningPreferences settings) {
        this.settings = settings;
        // asState is called once per preference here, and the fragment collects these same
        // instances rather than calling asState itself.
        this.gritterServiceEnabled = settings.gritterServiceEnabled.asState();
        this.impactAttenuatorVehicleEnabled = settings.impactAttenuatorVehicleEnabled.asState();
        this.mowerEnabled = settings.mowerEnabled.asState();
        this.roadInspectorEnabled = settings.roadInspectorEnabled.asState();
        this.roadsideAssistanceEnabled = settings.roadsideAssistanceEnabled.asState();
        this.soundSignalEnabled = settings.soundSignalEnabled.asState();
        this.towServiceEnabled = settings.towServiceEnabled.asState();
        this.warningsEnabled = settings.warningsEnabled.asState();
    }
}
