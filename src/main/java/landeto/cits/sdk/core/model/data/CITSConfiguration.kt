/*
 * Holds the SDK connection settings: a CITSUrl base address plus an optional API key, rating
 * endpoint, service settings and environment key, with defaults for all but the address.
 */
package landeto.cits.sdk.core.model.data

import landeto.cits.sdk.core.model.enums.CITSBaseURL
import landeto.cits.sdk.core.model.enums.RatingCITSURL
import landeto.cits.sdk.core.model.request.ServiceSettings

data class CITSConfiguration(
    val baseURL: CITSUrl,
    val apiKey: String? = null,
    val ratingUrl: RatingCITSURL? = RatingCITSURL.RATING_API,
    val serviceSettings: ServiceSettings = ServiceSettings(),
    val environmentKey: String? = null
) {
    /**
     * Takes a CITSBaseURL enum value and wraps it in CITSUrlEnum, so the gzip, encryption and OBU
     * proxy V2 flags come from that enum value.
     */
    constructor(
        baseUrl: CITSBaseURL,
        apiKey: String? = null,
        ratingUrl: RatingCITSURL? = RatingCITSURL.RATING_API,
        serviceSettings: ServiceSettings = ServiceSettings(),
        environmentKey: String? = null
    ): this(
        baseURL = CITSUrlEnum(baseUrl),
        apiKey = apiKey,
        ratingUrl = ratingUrl,
        serviceSettings = serviceSettings,
        environmentKey = environmentKey
    )
}
