/*
 * Runs a deferred action chosen by kind, and the expected types of target and context depend on
 * that kind. Kind 0 reads the DeviceReportTypes value saved under PreferenceKeys.fmTwoRightButton
 * and pushes it into the view model's rightReportFlow. Any other kind starts the purchase flow for
 * the ProType held in a MutableState.
 */
package features.bledevices.composables

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import app.ble.warnings.DeviceSettingsReportViewModel
import nl.talririx.features.bledevices.models.enums.DeviceReportTypes
import nl.talririx.fmx.activities.pro.ProPricingActivity
import nl.talririx.fmx.activities.pro.ProType
import nl.talririx.fmx.activities.pro.startPurchaseFlow
import app.notification.PreferenceKeys
import norsavex.ActionCallback2 as PurchaseCallback

class PendingAction(
  private val kind: Int,
  private val context: Context,
  private val target: Any,
) : () -> Unit {
  override fun invoke() {
    when (kind) {
      0 -> {
        val reportPref = PreferenceKeys.fmTwoRightButton
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // When nothing is saved, the preference's default is serialised instead, so the parse
        // below still yields a type.
        val saved = prefs.getString(reportPref.key, Gson().toJson(reportPref.defaultValue))
        val type = Gson().fromJson(saved, DeviceReportTypes::class.java) as DeviceReportTypes
        (target as DeviceSettingsReportViewModel).rightReportFlow.value = type
      }
      else -> {
        // When no ProType is selected, the action does nothing.
        val pro = (target as MutableState<ProType?>).value ?: return
        (context as ProPricingActivity)
          .startPurchaseFlow(pro, context.purchaseHandler, PurchaseCallback(7, context, pro))
      }
    }
  }
}
