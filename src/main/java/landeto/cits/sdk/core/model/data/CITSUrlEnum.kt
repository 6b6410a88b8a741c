/*
 * Wraps a CITSBaseURL enum value as a CITSUrl, taking its flags from the enum by default.
 */
package landeto.cits.sdk.core.model.data

import landeto.cits.sdk.core.model.enums.CITSBaseURL

/**
 * usesObuProxyV2 defaults to true only for the two OBU proxy V2 values.
 */
data class CITSUrlEnum(
    val citsBaseURL: CITSBaseURL,
    override val usesGzip: Boolean = citsBaseURL.usesGzip,
    override val usesEncryption: Boolean = citsBaseURL.usesEncryption,
    val usesObuProxyV2: Boolean = citsBaseURL == CITSBaseURL.OBU_PROXY_PRODUCTION_V2 || citsBaseURL == CITSBaseURL.OBU_PROXY_ACCEPTANCE_V2
) : CITSUrl
