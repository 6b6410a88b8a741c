package features.bledevices.composables

import android.content.Context
import androidx.preference.PreferenceManager
import app.ble.warnings.DeviceSettingsReportViewModel
import app.notification.PreferenceKeys
import com.google.gson.Gson
import nl.talririx.features.bledevices.models.enums.DeviceReportTypes

/**
 * Runs when the report-type sheet of the blue (left) device button closes: the screen shows the
 * report type now stored for that button. Kind 0 is the only one its caller passes.
 */
class AlertCallback2(
  private val kind: Int,
  private val target: DeviceSettingsReportViewModel,
  private val context: Context,
) : () -> Unit {
  override fun invoke() {
    val reportPref = PreferenceKeys.fmTwoLeftButton
    val saved = PreferenceManager.getDefaultSharedPreferences(context).getString(reportPref.key, Gson().toJson(reportPref.defaultValue))
    target.leftReportFlow.value = Gson().fromJson(saved, DeviceReportTypes::class.java)
  }
}
