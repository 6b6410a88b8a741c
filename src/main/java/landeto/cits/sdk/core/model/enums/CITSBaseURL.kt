/*
 * Lists the backend environments the SDK can target, each pairing a string resource that holds its
 * address with flags for gzip and payload encryption, and sorts out which of them count as
 * production.
 */
package landeto.cits.sdk.core.model.enums

import landeto.cits.sdk.core.R

/**
 * url is an Android string resource id, not the address itself, so the address has to be resolved
 * through a Context.
 */
enum class CITSBaseURL(val url: Int, val usesGzip: Boolean, val usesEncryption: Boolean) {
    STAGING(R.string.staging, true, false),
    STAGING_DEBUG(R.string.staging_beta, true, false),
    TEST(R.string.test, true, false),
    TEST_DEBUG(R.string.test_debug, true, false),
    ACCEPTANCE(R.string.acceptance, true, false),
    ACCEPTANCE_A(R.string.acceptance_a, true, false),
    ACCEPTANCE_B(R.string.acceptance_b,true, false),
    PRODUCTION(R.string.production, true, false),
    PRODUCTION_A(R.string.production_a, true, false),
    PRODUCTION_B(R.string.production_b, true, false),
    /**
     * The OBU proxy entries and TEST_STREET turn off both gzip and encryption, unlike the plain
     * backend entries.
     */
    OBU_PROXY_STAGING(R.string.obu_proxy_staging, false, false),
    OBU_PROXY_ACCEPTANCE(R.string.obu_proxy_acceptance, false, false),
    OBU_PROXY_ACCEPTANCE_V2(R.string.obu_proxy_acceptance_v2, false, false),
    OBU_PROXY_PRODUCTION(R.string.obu_proxy_production, false, false),
    OBU_PROXY_PRODUCTION_V2(R.string.obu_proxy_production_v2, false, false),
    TEST_STREET(R.string.test_street, false, false),
    /**
     * Encrypted variants keep gzip on; STAGING_DEBUG_ENCRYPTED reuses the staging_beta resource
     * and STAGING_API_ENCRYPTED reuses staging_encrypted, so each resolves to the same address as
     * another constant.
     */
    STAGING_ENCRYPTED(R.string.staging_encrypted, true, true),
    STAGING_DEBUG_ENCRYPTED(R.string.staging_beta, true, true),
    TEST_ENCRYPTED(R.string.test_encrypted, true, true),
    TEST_DEBUG_ENCRYPTED(R.string.test_debug_encrypted, true, true),
    ACCEPTANCE_ENCRYPTED(R.string.acceptance_encrypted, true, true),
    ACCEPTANCE_A_ENCRYPTED(R.string.acceptance_a_encrypted, true, true),
    ACCEPTANCE_B_ENCRYPTED(R.string.acceptance_b_encrypted, true, true),
    PRODUCTION_ENCRYPTED(R.string.production_encrypted, true, true),
    PRODUCTION_A_ENCRYPTED(R.string.production_a_encrypted, true, true),
    PRODUCTION_B_ENCRYPTED(R.string.production_b_encrypted, true, true),
    STAGING_API_ENCRYPTED(R.string.staging_encrypted, true, true),
    DEVELOPMENT_INTERCOR(R.string.development_intercor, true, false);

    /**
     * True for the eight production constants, including the encrypted and OBU proxy ones; every
     * staging, test, acceptance, test street and development entry yields false.
     */
    fun isProductionUrl(): Boolean {
        return when (this) {
            PRODUCTION, PRODUCTION_A, PRODUCTION_B,
            PRODUCTION_A_ENCRYPTED, PRODUCTION_B_ENCRYPTED,
            PRODUCTION_ENCRYPTED, OBU_PROXY_PRODUCTION, OBU_PROXY_PRODUCTION_V2 -> {
                true
            }
            else -> false
        }
    }
}
