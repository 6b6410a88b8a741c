/*
 * Rebuilds the page's argument from the navigation bundle. fromBundle reads the serialized
 * IncidentType under "incidentType" and rejects a bundle that lacks it or holds null there, so it
 * only returns instances with a non-null type.
 */
package app.core.controllers.fragments.settings.general;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import nl.talririx.fmcore.data.model.reports.IncidentType;

/**
 * The arguments of the settings page with a header: the incident type whose options it shows,
 * under the key "incidentType" (an IncidentType, required).
 */
public final class SettingsWithHeaderFragmentArgs implements NavArgs {
    public final IncidentType incidentType;

    public SettingsWithHeaderFragmentArgs(IncidentType incidentType) {
        this.incidentType = incidentType;
    }

    public static SettingsWithHeaderFragmentArgs fromBundle(Bundle bundle) {
        // Set before the read so that the bundle unparcels the serialized IncidentType with this
        // class's loader.
        bundle.setClassLoader(SettingsWithHeaderFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("incidentType")) {
            throw new IllegalArgumentException("Required argument \"incidentType\" is missing and does not have an android:defaultValue");
        }
        IncidentType incidentType = (IncidentType) bundle.getSerializable("incidentType");
        // A present key that holds null fails too, which containsKey alone would let through.
        if (incidentType == null) {
            throw new IllegalArgumentException("Argument \"incidentType\" is marked as non-null but was passed a null value.");
        }
        return new SettingsWithHeaderFragmentArgs(incidentType);
    }
}
