/*
 * Exposes three boolean settings as flows for the slow-moving-vehicle screen, built once from an
 * injected SlowMovingVehicleSettings.
 */
package nl.talririx.controllers.fragments.settings.general.warning.slowmovingvehicle;

import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import kotlinx.coroutines.flow.Flow;

import preferences.SlowMovingVehicleSettings;

public final class SlowMovingVehicleWarningSettingsViewModel extends ViewModel {

    public final SlowMovingVehicleSettings dependencies;

    public final Flow<Boolean> warningsEnabled;
    public final Flow<Boolean> soundEnabled;
    public final Flow<Boolean> warnWhenDrivingSlow;

    @Inject
    public SlowMovingVehicleWarningSettingsViewModel(final SlowMovingVehicleSettings dependencies) {
        this.dependencies = dependencies;
        // Each flow comes from asFlow on the matching setting when the view model is constructed.
        // The fragment collects these flows, and the settings object itself is kept in
        // dependencies.
        this.warningsEnabled = dependencies.warningsEnabled.asFlow();
        this.soundEnabled = dependencies.soundEnabled.asFlow();
        this.warnWhenDrivingSlow = dependencies.warnWhenDrivingSlow.asFlow();
    }
}
