/*
 * Identifies the rated sign by source id, code and modification time.
 */
package landeto.cits.sdk.core.model.data

data class RateTrafficSignData(
    val sourceId: String,
    val signCode: String,
    val lastModifiedTime: String
)
