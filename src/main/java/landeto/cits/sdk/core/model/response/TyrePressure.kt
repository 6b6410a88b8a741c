package landeto.cits.sdk.core.model.response

/**
 * Tyre pressure measurement holding status, free text, axle count and per-axle anomalies, with
 * type defaulting to TYPE.
 */
data class TyrePressure(
    val type: String = TYPE,
    val freeText: String,
    val status: String,
    val axleCount: Int,
    val axleAnomalies: List<AxleAnomaly>
) {
    companion object {
        const val TYPE = "TyrePressureMeasurement"
    }
}
