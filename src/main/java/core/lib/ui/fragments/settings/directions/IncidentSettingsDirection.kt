package core.lib.ui.fragments.settings.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.IncidentType

/** From the advanced settings to the settings page of one incident type. */
data class IncidentSettingsDirection(val incidentType: IncidentType) : NavDirections {
    override val actionId: Int
        get() = R.id.action_fragmentSettingsAdvanced_to_incidentSettingsFragment

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("incidentType", incidentType) }
}
