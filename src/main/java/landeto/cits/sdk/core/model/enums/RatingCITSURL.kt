package landeto.cits.sdk.core.model.enums

import landeto.cits.sdk.core.R

/**
 * Base URL of the rating API; like CITSBaseURL it holds a string resource id.
 */
enum class RatingCITSURL(val urlResource: Int) {
    RATING_API(R.string.rating_api),
    RATING_API_ACCEPTANCE(R.string.rating_api_acceptance)
}
