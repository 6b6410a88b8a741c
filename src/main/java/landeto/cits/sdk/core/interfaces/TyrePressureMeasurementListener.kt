/*
 * Callback that receives each tyre pressure measurement as a parsed TyrePressure.
 */
package landeto.cits.sdk.core.interfaces

import landeto.cits.sdk.core.model.response.TyrePressure

interface TyrePressureMeasurementListener {
    fun onMessageReceived(tyrePressure: TyrePressure)
}
