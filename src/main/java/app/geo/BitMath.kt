/*
 * Groups unrelated helpers: byte padding for blocks, stream copying, small Android and Rx
 * utilities, and carry-less arithmetic on binary field elements held in four 64-bit words.
 * multiply and square write an unreduced product into the scratch array zz, and reduce folds it
 * back to four words whose top word keeps one bit. multiplyMod and squareRepeated chain those two
 * steps. multiply splits its operands into 49-bit limbs and multiplies limb pairs through
 * multiplyWord.
 */
package app.geo

import android.content.Context
import org.bouncycastle.math.raw.Interleave
import app.core.AppPrefs
import app.core.DeviceIds
import logging2.AppLogger
import app.prefs.PreferenceValue
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.security.SecureRandom
import org.json.JSONObject

class BitMath {

    // Fills from i onwards with 0xFF or 0x00, the opposite of the last bit of the preceding byte.
    fun pad(i: Int, bs: ByteArray): Int {
        val count = bs.size - i
        // The fill byte has the opposite low bit to its neighbour, so the two bytes always differ
        // and unpad stops at the boundary. For example, with size 8, i = 5 and bs[4] = 0x02, bytes
        // 5 to 7 become 0xFF and 3 is returned.
        val mark = if (i > 0) {
            bs[i - 1].toInt() and 0x01 == 0
        } else {
            bs[bs.size - 1].toInt() and 0x01 == 0
        }
        val code = if (mark) 255.toByte() else 0.toByte()
        bs.fill(code, i)
        return count
    }

    // Counts the trailing bytes that equal the last one.
    fun unpad(bs: ByteArray): Int {
        // An empty array throws at index -1, and if every byte matches the last one, the whole
        // size is returned.
        var i = bs.size - 1
        val code = bs[i]
        while (i > 0 && bs[i - 1] == code) i--
        return bs.size - i
    }

    fun setRandom(random: SecureRandom?) {}

    companion object {

        @JvmStatic
        fun readStreamBytes(inputStream: InputStream): ByteArray {
            // available() only sizes the initial buffer; the stream is read to its end and is not
            // closed.
            val byteArrayOutputStream =
                ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, inputStream.available()))
            copyStream(inputStream, byteArrayOutputStream, DEFAULT_BUFFER_SIZE)
            return byteArrayOutputStream.toByteArray()
        }

        @JvmStatic
        fun squareRepeated(count: Int, input: LongArray, output: LongArray) {
            val zz = LongArray(8)
            square(input, zz)
            reduce(zz, output)
            var remaining = count
            // The first squaring happens before the loop, so count 3 squares three times and any
            // count of 1 or less still squares once. input may be the same array as output, since
            // each step reads its source before writing.
            while (--remaining > 0) {
                square(output, zz)
                reduce(zz, output)
            }
        }

        @JvmStatic
        fun multiplyMod(a: LongArray, b: LongArray, output: LongArray) {
            val zz = LongArray(8)
            multiply(a, b, zz)
            reduce(zz, output)
        }

        @JvmStatic
        fun io.reactivex.disposables.Disposable.disposeQuietly() {
            // Any Exception is logged and swallowed, while Errors still propagate.
            try {
                dispose()
            } catch (e: Exception) {
                AppLogger.logError("Exception occurred while disposing Disposable: $e")
            }
        }

        @JvmStatic
        fun performanceConsoleUrl(projectId: String, eventId: String): String =
            "https://console.firebase.google.com/project/" + projectId +
                "/performance/app/android:" + eventId

        @JvmStatic
        fun last(list: Iterable<*>): Any? =
            when (list) {
                is List<*> -> {
                    // An empty List throws NoSuchElementException; other iterables are walked to
                    // the end, and an empty one fails on the first next().
                    if (list.isEmpty()) throw NoSuchElementException()
                    list[list.size - 1]
                }
                else -> {
                    val iterator = list.iterator()
                    var last: Any?
                    do {
                        last = iterator.next()
                    } while (iterator.hasNext())
                    last
                }
            }

        @JvmStatic
        fun saveTimestamp(context: Context, key: String) {
            val preference: PreferenceValue<String> = AppPrefs.speedcamCorrectionMap
            // A missing value is parsed as an empty string; other entries are kept, and key gets
            // the current epoch milliseconds as a decimal string.
            val storedJson: String = preference.getString(context) ?: ""
            val processed = DeviceIds.parseJsonMap(storedJson)
            processed[key] = System.currentTimeMillis().toString()

            val newJson = if (processed.isEmpty()) "" else JSONObject(processed as Map<*, *>).toString()
            preference.putString2(context, newJson)
        }

        // Splits four 64-bit words into four 49-bit limbs (the last one holds the remaining bits).
        @JvmStatic
        fun unpackWords(input: LongArray, output: LongArray) {
            val x0 = input[0]
            val x1 = input[1]
            val x2 = input[2]
            val x3 = input[3]
            output[0] = x0 and 0x1FFFFFFFFFFFFL
            // Limb 1 joins bits 49 to 63 of x0 (15 bits) with the low 34 bits of x1, and limb 2
            // joins 30 bits of x1 with 19 bits of x2; limb 3 is left unmasked.
            output[1] = (x0 ushr 49 xor (x1 shl 15)) and 0x1FFFFFFFFFFFFL
            output[2] = (x1 ushr 34 xor (x2 shl 30)) and 0x1FFFFFFFFFFFFL
            output[3] = x2 ushr 19 xor (x3 shl 45)
        }

        @JvmStatic
        fun square(x: LongArray, zz: LongArray) {
            Interleave.expand64To128(x, 0, 3, zz, 0)
            // Only bit 0 of x[3] is used; it squares to bit 384, which is bit 0 of zz[6], after
            // expand64To128 has moved each bit i of x[0..2] to bit 2i in zz[0..5].
            zz[6] = x[3] and 1L
        }

        // Carry-less multiplication of two field elements into an unreduced 8-word product.
        @JvmStatic
        fun multiply(x: LongArray, y: LongArray, zz: LongArray) {
            // Nine limb products, combined by XOR folds in the Karatsuba manner, replace the
            // sixteen a schoolbook method would need; tt is shared table scratch whose entry 0
            // stays zero.
            val xx = LongArray(4)
            unpackWords(x, xx)
            val yy = LongArray(4)
            unpackWords(y, yy)
            val tt = LongArray(8)

            multiplyWord(tt, xx[0], yy[0], zz, 0)
            multiplyWord(tt, xx[1], yy[1], zz, 1)
            multiplyWord(tt, xx[2], yy[2], zz, 2)
            multiplyWord(tt, xx[3], yy[3], zz, 3)
            var i = 5
            while (i >= 1) {
                zz[i] = zz[i] xor zz[i - 1]
                --i
            }
            multiplyWord(tt, xx[0] xor xx[1], yy[0] xor yy[1], zz, 1)
            multiplyWord(tt, xx[2] xor xx[3], yy[2] xor yy[3], zz, 3)
            i = 7
            while (i >= 2) {
                zz[i] = zz[i] xor zz[i - 2]
                --i
            }
            multiplyWord(
                tt, xx[0] xor xx[2] xor xx[1] xor xx[3],
                yy[0] xor yy[2] xor yy[1] xor yy[3], zz, 3
            )
            val x0 = xx[0] xor xx[2]
            val x1 = xx[1] xor xx[3]
            val y0 = yy[0] xor yy[2]
            val y1 = yy[1] xor yy[3]
            val z = LongArray(3)
            multiplyWord(tt, x0, y0, z, 0)
            multiplyWord(tt, x1, y1, z, 1)
            zz[2] = zz[2] xor z[0]
            zz[3] = zz[3] xor z[0] xor z[1]
            zz[4] = zz[4] xor z[1] xor z[2]
            zz[5] = zz[5] xor z[2]
            val z0 = zz[0]
            val z1 = zz[1]
            val z6 = zz[6]
            val z7 = zz[7]
            // Digit i sits at bit 49i, so digit 2 lands at bit 34 of word 1 and digit 3 at bit 19
            // of word 2. Digits 4 and 5 land at bits 4 and 53 of word 3, digit 6 at bit 38 of word
            // 4 and digit 7 at bit 23 of word 5.
            zz[0] = z0 xor (z1 shl 49)
            zz[1] = (z1 ushr 15) xor (zz[2] shl 34)
            zz[2] = (zz[2] ushr 30) xor (zz[3] shl 19)
            zz[3] = (zz[3] ushr 45) xor (zz[4] shl 4) xor (zz[5] shl 53)
            zz[4] = (zz[4] ushr 60) xor (z6 shl 38) xor (zz[5] ushr 11)
            zz[5] = (z6 ushr 26) xor (z7 shl 23)
            zz[6] = z7 ushr 41
            zz[7] = 0L
        }

        // Multiplies two 49-bit limbs using a 3-bit window table and accumulates into zz at zzOff.
        @JvmStatic
        fun multiplyWord(tt: LongArray, x: Long, y: Long, zz: LongArray, zzOff: Int) {
            // tt[j] holds the carry-less product of y and j for j from 1 to 7, so a single lookup
            // multiplies y by one 3-bit digit of x.
            tt[1] = y
            tt[2] = y shl 1
            tt[3] = tt[2] xor y
            tt[4] = y shl 2
            tt[5] = tt[4] xor y
            tt[6] = tt[3] shl 1
            tt[7] = tt[6] xor y

            var u: Int = x.toInt()
            var v: Int = u ushr 3
            var w: Long = tt[u and 7] xor (tt[v and 7] shl 3)
            var z0 = w

            var z1: Long = 0
            // Passes at k = 36, 21 and 6 each take fifteen bits of x starting at bit k, which
            // covers bits 6 to 50 after the low six bits handled above.
            var k = 36
            while (true) {
                u = (x ushr k).toInt()
                v = u ushr 3
                w = tt[u and 7] xor (tt[v and 7] shl 3) xor
                        (tt[v ushr 3 and 7] shl 6) xor
                        (tt[v ushr 6 and 7] shl 9) xor
                        (tt[v ushr 9 and 7] shl 12)
                z0 = z0 xor (w shl k)
                // JVM shifts use the count modulo 64, so ushr -36 acts as ushr 28 and moves into
                // z1 the bits that shl 36 pushed out.
                z1 = z1 xor (w ushr -k)
                k -= 15
                if (k <= 0) {
                    break
                }
            }

            // The part above bit 49 is added to the next digit, so neighbouring digits overlap
            // until multiply repacks them.
            zz[zzOff] = zz[zzOff] xor (z0 and 0x1FFFFFFFFFFFFL)
            zz[zzOff + 1] = zz[zzOff + 1] xor (z0 ushr 49 xor (z1 shl 15))
        }

        // Reduces a 7-word product back to four words.
        @JvmStatic
        fun reduce(zz: LongArray, z: LongArray) {
            val zz0 = zz[0]
            val zz1 = zz[1]
            val zz2 = zz[2]
            val zz3 = zz[3]
            val zz4 = zz[4]
            val zz5 = zz[5]
            val zz6 = zz[6]
            // zz6 is folded into t4 and t3 before t4 and t3 are themselves spread into z[0] to
            // z[2], so this order has to be kept.
            val t4 = zz4 xor (zz6 ushr 50)
            val t3 = zz3 xor ((zz6 ushr 1) xor (zz6 shl 14)) xor (zz5 ushr 50)
            val t3High = t3 ushr 1
            z[0] = zz0 xor (t4 shl 63) xor t3High xor (t3High shl 15)
            z[1] = (t3 ushr 50) xor (zz1 xor (zz5 shl 63) xor ((t4 ushr 1) xor (t4 shl 14)))
            z[2] = zz2 xor (zz6 shl 63) xor ((zz5 ushr 1) xor (zz5 shl 14)) xor (t4 ushr 50)
            // The higher bits of t3 have already gone into z[0] and z[1], which leaves only bit 0
            // in the top word.
            z[3] = 1L and t3
        }

        @JvmStatic
        fun copyStream(inputStream: InputStream, outputStream: OutputStream, bufferSize: Int): Long {
            val bytes = ByteArray(bufferSize)
            // Copies until read returns -1 and returns the byte count; neither stream is closed.
            var read = inputStream.read(bytes)
            var total: Long = 0L
            while (read >= 0) {
                outputStream.write(bytes, 0, read)
                total += read.toLong()
                read = inputStream.read(bytes)
            }
            return total
        }

        @JvmStatic
        fun xor(a: LongArray, b: LongArray, output: LongArray) {
            output[0] = a[0] xor b[0]
            output[1] = a[1] xor b[1]
            output[2] = a[2] xor b[2]
            output[3] = a[3] xor b[3]
            output[4] = a[4] xor b[4]
            output[5] = a[5] xor b[5]
            output[6] = a[6] xor b[6]
        }
    }
}

/** All bytes left in this stream. */
fun InputStream.readStreamBytes(): ByteArray = BitMath.readStreamBytes(this)
