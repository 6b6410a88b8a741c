/*
 * CITSUrl given as a literal address; gzip and encryption default to on.
 */
package landeto.cits.sdk.core.model.data

data class CITSUrlString(
    val url: String,
    override val usesGzip: Boolean = true,
    override val usesEncryption: Boolean = true
) : CITSUrl
