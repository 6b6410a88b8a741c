/*
 * Shared contract for CITS endpoints, saying whether gzip and encryption apply.
 */
package landeto.cits.sdk.core.model.data

interface CITSUrl {
    val usesGzip: Boolean
    val usesEncryption: Boolean
}
