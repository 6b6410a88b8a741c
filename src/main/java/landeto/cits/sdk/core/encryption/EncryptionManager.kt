package landeto.cits.sdk.core.encryption

import landeto.cits.sdk.core.extensions.fromBouncyCastleBase64
import landeto.cits.sdk.core.extensions.toBase64String
import a50.p_2
import okio.ByteString
import org.bouncycastle.jce.interfaces.ECPublicKey
import org.bouncycastle.jce.provider.BouncyCastleProvider
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.Security
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Holds one ECDH session at a time. Call setup(), then startKeyExchange(), then
 * completeKeyExchange(); only after that do encrypt() and decrypt() work.
 */
internal class EncryptionManager {

    private val bouncyCastleProvider = BouncyCastleProvider()
    private var keyPair: KeyPair? = null
    private var sharedKey: SecretKeySpec? = null
    private lateinit var environmentKey: String
    private lateinit var userAgent: String
    private var isKeyExchangedDone: Boolean = false

    init {
        // Registers the provider for the whole process, although each lookup below also names it
        // directly.
        Security.addProvider(bouncyCastleProvider)
    }

    fun encrypt(plainText: String): EncryptedMessageWrapper {
        return encrypt(plainText.toByteArray())
    }

    fun encrypt(plainText: ByteString): EncryptedMessageWrapper {
        return encrypt(plainText.toByteArray())
    }

    fun encrypt(plainText: ByteArray): EncryptedMessageWrapper {

        if (!isKeyExchangedDone) {
            throw IllegalStateException("Key exchange must be completed before encryption can take place")
        }

        val sharedKey = sharedKey ?: throw IllegalStateException("Shared key shouldn't be null")

        val iv = generateIV()
        // 128-bit authentication tag
        val spec = GCMParameterSpec(128, iv)

        val encrypted = aesGCMCipher(sharedKey, spec, true).doFinal(plainText)
        // The GCM output is the ciphertext followed by the 16-byte tag, so a 20-byte plaintext
        // gives 36 bytes with the tag at offset 20.
        val tagOffset = encrypted.size - TAG_SIZE_AES_GCM

        val data = encrypted.copyOfRange(0, tagOffset).toBase64String()
        val tag = encrypted.copyOfRange(tagOffset, encrypted.size).toBase64String()

        return EncryptedMessageWrapper(data, tag, spec.iv.copyOf().toBase64String())
    }

    fun decrypt(encryptedMessageWrapper: EncryptedMessageWrapper): ByteArray {

        if (!isKeyExchangedDone) {
            throw IllegalStateException("Key exchange must be completed before decryption can take place")
        }

        val sharedKey = sharedKey ?: throw IllegalStateException("Shared key shouldn't be null")

        val cipher = aesGCMCipher(
            sharedKey,
            GCMParameterSpec(
                128,
                encryptedMessageWrapper.iv.fromBouncyCastleBase64()
            ),
            false
        )


        // The tag must go back at the end, the layout GCM produced in encrypt().
        val encrypted = encryptedMessageWrapper.data.fromBouncyCastleBase64() + encryptedMessageWrapper.tag.fromBouncyCastleBase64()

        return cipher.doFinal(encrypted)
    }

    private fun aesGCMCipher(
        key: SecretKeySpec,
        gcmSpec: GCMParameterSpec,
        encryptMode: Boolean
    ): Cipher {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding", bouncyCastleProvider)
        // The associated data is the SHA-256 hash of "<environmentKey>-<userAgent>"
        val associatedData = "$environmentKey-$userAgent".toByteArray()
        val aadHash = MessageDigest.getInstance("SHA-256").digest(associatedData)
        val opMode: Int = if (encryptMode) Cipher.ENCRYPT_MODE else Cipher.DECRYPT_MODE

        cipher.init(opMode, key, gcmSpec)
        cipher.updateAAD(aadHash)

        return cipher
    }

    private fun generateIV(): ByteArray {
        // A 12-byte IV, fresh for every message. Reusing an IV with the same key breaks GCM.
        return ByteArray(12).also {
            SecureRandom().nextBytes(it)
        }
    }

    fun startKeyExchange(): ByteArray {
        // Clears the old session before the setup check, so even a failed start leaves no usable
        // key.
        reset()

        if (!::environmentKey.isInitialized || !::userAgent.isInitialized) {
            throw IllegalStateException("You need to run setup() first")
        }
        keyPair = generateKeyPair()
        return (keyPair!!.public as ECPublicKey).encoded
    }

    fun completeKeyExchange(remotePublicKey: ByteString) {

        if (!::environmentKey.isInitialized || !::userAgent.isInitialized) {
            throw IllegalStateException("You need to run setup() first")
        }

        // Without a key pair from startKeyExchange() the session stays marked incomplete.
        val clientKeyPair = keyPair
            ?: run {
                setKeyExchangedDone(false)
                throw IllegalStateException("You need to call setup() and startKeyExchange() first")
            }

        val publicKey = decodePublicKey(remotePublicKey.toByteArray())
        val ka = KeyAgreement.getInstance("ECDH", bouncyCastleProvider)

        ka.init(clientKeyPair.private)
        ka.doPhase(publicKey, true)

        val sharedSecret = ka.generateSecret("SHA-256")
        // SHA-256 gives a 32-byte key, so the cipher runs as AES-256.
        val hashedSecret = MessageDigest.getInstance("SHA-256").digest(sharedSecret.encoded)

        sharedKey = SecretKeySpec(hashedSecret, "AES")
        // Set only after sharedKey is assigned, so the flag never reports a session without a key.
        setKeyExchangedDone(true)
    }

    fun isKeyExchangedDone() = isKeyExchangedDone

    internal fun reset() {
        keyPair = null
        sharedKey = null
        setKeyExchangedDone(false)
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun decodePublicKey(encodedKey: ByteArray): ECPublicKey {
        val kf = KeyFactory.getInstance("EC", bouncyCastleProvider)
        p_2(encodedKey)
        return kf.generatePublic(X509EncodedKeySpec(encodedKey)) as ECPublicKey
    }

    private fun generateKeyPair(): KeyPair {
        val g: KeyPairGenerator = KeyPairGenerator.getInstance("EC", bouncyCastleProvider)

        // Look up the P-256 curve parameters by name, then by OID
        var ecP: y30.h? = org.bouncycastle.crypto.ec.CustomNamedCurves.getByName("P-256")

        if (ecP == null) {
            try {
                val oid = org.bouncycastle.asn1.ASN1ObjectIdentifier("P-256")
                val params = org.bouncycastle.crypto.ec.CustomNamedCurves.c_3[oid] as y30.i?
                ecP = params?.b()
            } catch (ignore: IllegalArgumentException) {
            }

            if (ecP == null) {
                ecP = b60.g.h("P-256")

                if (ecP == null) {
                    try {
                        ecP = b60.g.i(org.bouncycastle.asn1.ASN1ObjectIdentifier("P-256"))
                    } catch (ignore: IllegalArgumentException) {

                    }
                }
            }
        }

        val ecSpec: e50.c? = if (ecP != null) {
            val g1 = ecP.c.j()
            val seed = j60.a_2.b(ecP.f)
            e50.c("P-256", ecP.b_4, g1, ecP.d, ecP.e, seed)
        } else {
            null
        }

        g.initialize(ecSpec, SecureRandom())

        return g.generateKeyPair()
    }

    private fun setKeyExchangedDone(value: Boolean) {
        if (isKeyExchangedDone != value) {
            isKeyExchangedDone = value
        }
    }

    /**
     * Must run before startKeyExchange(). Both values form the associated data of every message.
     */
    fun setup(userAgent: String, environmentKey: String) {
        this.environmentKey = environmentKey
        this.userAgent = userAgent
    }

    companion object {
        /**
         * 16 bytes matches the 128-bit tag length given to GCMParameterSpec. Change both together.
         */
        private const val TAG_SIZE_AES_GCM = 16
    }
}
