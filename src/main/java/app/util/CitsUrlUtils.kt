package app.util

import landeto.cits.sdk.core.model.enums.CITSBaseURL

/** Returns true if this [CITSBaseURL] points to an acceptance/test server. */
internal val CITSBaseURL.isAcceptanceUrl: Boolean get() = when (this) {
    // Every other value counts as non-acceptance.
    CITSBaseURL.ACCEPTANCE,
    CITSBaseURL.ACCEPTANCE_A,
    CITSBaseURL.ACCEPTANCE_B,
    CITSBaseURL.OBU_PROXY_ACCEPTANCE,
    CITSBaseURL.OBU_PROXY_ACCEPTANCE_V2,
    CITSBaseURL.ACCEPTANCE_ENCRYPTED,
    CITSBaseURL.ACCEPTANCE_A_ENCRYPTED,
    CITSBaseURL.ACCEPTANCE_B_ENCRYPTED -> true
    else -> false
}

/** The C-ITS address check for the callers that name it through CitsUrlUtils. */
object CitsUrlUtils {
    @JvmStatic
    fun isAcceptanceUrl(url: CITSBaseURL): Boolean = url.isAcceptanceUrl

    @JvmStatic
    fun isAcceptance(url: CITSBaseURL): Boolean = url.isAcceptanceUrl
}
