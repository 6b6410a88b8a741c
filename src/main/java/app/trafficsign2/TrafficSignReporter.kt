/*
 * Receives traffic-sign callbacks from the CITS SDK. Added signs are mapped to reports and
 * submitted through AlertManager, and removed signs are archived. Area updates replace the list
 * exposed read-only through signs. One shared instance is built by the companion SingletonHolder
 * from a Context.
 */
package app.trafficsign2

import android.content.Context
import alerts2.AlertManager
import app.contracts.ReportActions
import app.services.ServiceLocator
import app.singleton.SingletonHolder
import app.trafficsign.TrafficSignMapper
import landeto.cits.sdk.core.manager.traffic_sign.CITSTrafficSignListener
import landeto.cits.sdk.core.manager.traffic_sign.models.TrafficSign
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TrafficSignReporter(private val context: Context): CITSTrafficSignListener {

    companion object : SingletonHolder<TrafficSignReporter>(::TrafficSignReporter)

    init {
        ServiceLocator.appSettings
    }

    private val sdk : ReportActions = AlertManager

    val signsFlow = MutableStateFlow<List<TrafficSign>>(emptyList())

    val signs: StateFlow<List<TrafficSign>> = signsFlow

    override fun onTrafficSignAdded(trafficSign: TrafficSign) {
        // Signs the mapper turns into null are skipped without a report.
        TrafficSignMapper.toReport(trafficSign)?.let {
            sdk.submitReport(context, it)
        }
    }

    override fun onTrafficSignRemoved(trafficSign: TrafficSign) {
        TrafficSignMapper.toReport(trafficSign)?.let {
            sdk.archiveReport(context, it)
        }
    }

    override fun onJalleZaInAreaChanged(jalleZa: List<TrafficSign>) {
        // The whole list is replaced, and StateFlow emits only when the new list differs from the
        // current one by equality.
        signsFlow.value = jalleZa
    }
}
