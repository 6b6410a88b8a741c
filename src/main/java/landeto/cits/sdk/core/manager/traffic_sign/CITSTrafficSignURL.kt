package landeto.cits.sdk.core.manager.traffic_sign

import landeto.cits.sdk.core.R

/**
 * Base URL of the traffic sign tiles; holds a string resource id, resolved with a Context.
 */
enum class CITSTrafficSignURL(val urlResource: Int) {
    PRODUCTION(R.string.traffic_signs_production),
    ACCEPTANCE(R.string.traffic_signs_acceptance)
}
