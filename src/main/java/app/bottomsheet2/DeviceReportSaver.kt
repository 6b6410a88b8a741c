/*
 * Acts as a callback that, while the report sheet is showing, stores the chosen report type as
 * JSON in default shared preferences, then closes the view model and runs onDone.
 */
package app.bottomsheet2

import androidx.preference.PreferenceManager
import com.google.gson.Gson
import nl.talririx.features.bledevices.models.enums.DeviceReportTypes

internal class DeviceReportSaver(
    private val state: DeviceSettingsReportViewModel.ReportSheetState,
    private val viewModel: DeviceSettingsReportViewModel,
    private val reportType: DeviceReportTypes,
    private val onDone: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val stateValue = state
        if (stateValue is DeviceSettingsReportViewModel.ReportSheetState.Show) {
            val key = stateValue.sharedPreferences
            val app = viewModel.application
            val prefs = PreferenceManager.getDefaultSharedPreferences(app)
            // A missing entry reads as the JSON of the key's default value, so picking the default
            // type while nothing is stored writes nothing.
            val currentValue = prefs.getString(
                key.key,
                Gson().toJson(key.defaultValue)
            )
            val newValue = Gson().toJson(reportType)
            // Only write the preference when the stored report type differs
            if (currentValue != newValue) {
                key.putString(app, newValue)
            }
        }
        // Runs whatever the sheet state is, so the sheet closes and onDone fires even when nothing
        // was saved.
        viewModel.close()
        onDone()
    }
}
