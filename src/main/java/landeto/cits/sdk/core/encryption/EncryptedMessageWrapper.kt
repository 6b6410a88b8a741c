package landeto.cits.sdk.core.encryption

/**
 * An AES-GCM message on an encrypted connection, sent as JSON: the ciphertext, its tag and the
 * IV, each in Base64.
 */
internal data class EncryptedMessageWrapper(
    val data: String,
    val tag: String,
    val iv: String
)
