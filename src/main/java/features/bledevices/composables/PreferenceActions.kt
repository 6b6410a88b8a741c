/*
 * Runs one of three actions chosen by kind, casting target and context differently in each branch.
 */
package features.bledevices.composables

import android.content.Context
import androidx.preference.PreferenceManager
import landeto.cits.sdk.core.model.enums.CITSBaseURL
import com.google.gson.Gson
import nl.talririx.features.bledevices.models.enums.DeviceReportTypes
import nl.talririx.fmx.activities.pro.ProType
import app.notification.PreferenceKeys
import app.ble.warnings.DeviceSettingsReportViewModel as DeviceReportViewModel

class PreferenceActions(val kind: Int, val target: Any, val context: Any): Function0<Unit> {
	override fun invoke() {
		when (kind) {
			0 -> {
				val reportTypeClass = DeviceReportTypes::class.java
				val leftButtonPreference = PreferenceKeys.fmTwoLeftButton
				// Reads the left-button setting as JSON from the default shared preferences. When
				// it is absent, the JSON-serialized default is parsed instead, so both paths go
				// through Gson.
				val types = Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context as Context).getString(leftButtonPreference.key, Gson().toJson(leftButtonPreference.defaultValue)), reportTypeClass) as DeviceReportTypes
				val viewModel = target as DeviceReportViewModel
				val leftReportFlow = viewModel.leftReportFlow
				// tryEmit does not suspend, so the value is pushed from this plain callback
				// without a coroutine.
				leftReportFlow.tryEmit(types)
			}
			// Kind 1 and every other kind both pass context to target; they differ only in the
			// types expected.
			1 -> (target as Function1<CITSBaseURL, Unit>).invoke(context as CITSBaseURL)
			else -> {
				(target as Function1<ProType, Unit>).invoke(context as ProType)
			}
		}
	}
}
