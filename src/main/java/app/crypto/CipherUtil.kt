/*
 * Runs AES/CBC/PKCS7 with a key rebuilt on every call. deriveKey joins the XorCipher-decoded
 * device value with the hex MD5 of the request code, or of the app version when the request code
 * is null, and parses that hex into key bytes. runCipher returns the IV with the output; decrypt
 * keeps only the output, and getCipherBody drops a response's first 16 bytes.
 */
package app.crypto

import android.content.Context
import app.devenv.AppUrlProvider
import xor.XorCipher
import crashlytics.CrashlyticsLogger
import app.services.ServiceLocator
import logging2.AppLogger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS7 helper whose key is derived from a configured value and an MD5 hash.
 */
object CipherUtil {
    fun decrypt(context: Context, iv: ByteArray, body: ByteArray, requestCode: String?): ByteArray? =
        runCipher(context, Cipher.DECRYPT_MODE, iv, body, requestCode)?.second

    /**
     * Accepts only sizes above 16 that are whole multiples of 16 and returns the bytes after the
     * first block. For example, 48 bytes give bytes 16 to 47, while 16 or 40 bytes are logged and
     * give null.
     */
    fun getCipherBody(responseBody: ByteArray): ByteArray? {
        val ivSize = 16
        if (responseBody.size > ivSize && responseBody.size % ivSize == 0) {
            return responseBody.sliceArray(ivSize until responseBody.size)
        }
        AppLogger.getDefaultLogger()?.info("[FMEncryptUtil] Ciphertext size is not a multiple of ivSize")
        try {
            // Crashlytics may throw IllegalStateException here; catching it lets the null return
            // still happen.
            CrashlyticsLogger.getInstance().log("[FMEncryptUtil] Ciphertext size is not a multiple of ivSize")
        } catch (ex: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
        }
        return null
    }

    /**
     * Any failure, such as a bad key length or wrong padding, is reported and gives null instead
     * of throwing.
     */
    fun runCipher(context: Context, direction: Int, iv: ByteArray, payload: ByteArray, requestCode: String?): Pair<ByteArray, ByteArray>? {
        return try {
            val keySpec = deriveKey(context, requestCode)
            val ivSpec = IvParameterSpec(iv)
            val cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING")
            cipher.init(direction, keySpec, ivSpec)
            val output = cipher.doFinal(payload)
            iv to output
        } catch (ex: Exception) {
            AppLogger.reportException("Error executing cipher with mode: $direction: ${ex.localizedMessage}", ex)
            null
        }
    }

    fun deriveKey(context: Context, requestCode: String?): SecretKeySpec {
        val encodedKey = XorCipher.decode(ServiceLocator.getConfigurationManager().getDeviceId(context))
        var input = requestCode
        if (input == null) {
            ServiceLocator.getFeatureFlags()
            input = AppUrlProvider.getVersion(context)
        }
        val digest: ByteArray? = try {
            val md = MessageDigest.getInstance("MD5")
            md.update(input.toByteArray(Charsets.UTF_8))
            md.digest()
        } catch (ex: NoSuchAlgorithmException) {
            ex.printStackTrace()
            null
        }
        // Lower-case hex form of the MD5 digest, two characters per byte
        var hash: String? = null
        if (digest != null) {
            val builder = StringBuilder()
            for (byte in digest) {
                // Masking with 0xff keeps negative bytes positive, and the loop pads each value to
                // two digits: -1 gives "ff" and 10 gives "0a".
                var hex = Integer.toHexString(byte.toInt() and 0xff)
                while (hex.length < 2) {
                    hex = "0$hex"
                }
                builder.append(hex)
            }
            hash = builder.toString()
        }
        val decoded = (encodedKey + hash)
        // Hex string to bytes
        val length = decoded.length
        val data = ByteArray(length / 2)
        var i = 0
        while (i < length) {
            // Each pair of hex digits makes one byte, so "0aff" gives 0x0a, 0xff; the joined
            // string must be an even-length run of hex digits.
            data[i / 2] = ((Character.digit(decoded[i], 16) shl 4) + Character.digit(decoded[i + 1], 16)).toByte()
            i += 2
        }
        return SecretKeySpec(data, "AES")
    }
}
