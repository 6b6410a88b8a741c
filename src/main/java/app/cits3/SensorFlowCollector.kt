/*
 * Passes each emitted Boolean straight to enableSensorDataCollecting on the service's cits.
 */
package app.cits3

import kotlinx.coroutines.flow.FlowCollector

class SensorFlowCollector (private val service : CitsServiceImpl) : FlowCollector<Boolean>{
    override suspend fun emit(value: Boolean) {
        service.cits.enableSensorDataCollecting(value)
    }
}
