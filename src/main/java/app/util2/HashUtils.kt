/*
 * Collects small helpers: null guards for two or three arguments, folding values into one list,
 * mixing hash codes, looking up a country id, and a Padding2 scheme. In that scheme, addPadding
 * fills the tail with the pad count, and removePadding reads the last byte back as that count and
 * checks it.
 */
package app.util2


import java.security.SecureRandom

import nl.talririx.fmcore.data.enums.UserCountries

import org.bouncycastle.crypto.InvalidCipherTextException

import app.countries.Country2
import padding.Padding2

object HashUtils : Padding2 {
    fun <T> arrayIterator(array: Array<T>): Iterator<T> {
        return array.iterator()
    }

    /**
     * A null start returns x itself, a single value becomes a new two-item list, and an existing
     * ArrayList is changed in place; for example null,a gives a, then a,b gives [a,b].
     */
    fun appendToList(currentObject: Any?, x: Any?): Any? {
        var res = currentObject
        if (res == null) {
            res = x
        } else if (res is ArrayList<*>) {
            (res as ArrayList<Any?>).add(x)
        } else {
            val list = ArrayList<Any?>(4)
            list.add(res)
            list.add(x)
            res = list
        }
        return res
    }

    fun <T1 : Any, T2 : Any, T3 : Any, R : Any> ifAllNotNull(
        v1: T1?,
        v2: T2?,
        v3: T3?,
        transform: (T1, T2, T3) -> R
    ): R? {
        if (v1 != null && v2 != null && v3 != null) return transform(v1, v2, v3)
        return null
    }

    fun <T1 : Any, T2 : Any, R> ifBothNotNull(v1: T1?, v2: T2?, transform: (T1, T2) -> R): R? {
        if (v1 != null && v2 != null) return transform(v1, v2)
        return null
    }
    fun mixHash(hash0: Int): Int {
        var hash = hash0
        hash *= -0x3361d2af
        hash = hash.rotateLeft(15)
        hash *= 0x1b873593
        return hash
    }

    /**
     * A null receiver hashes to 0, which mixHash keeps as 0.
     */
    fun Any?.hashOf() = mixHash(this?.hashCode() ?: 0)

    /**
     * first throws NoSuchElementException when no country code matches.
     */
    fun findCountryId(country: Country2): Int = UserCountries.getAllCountries().first { UserCountries.getCountryCode(it)  == country.countryCode  }

    override fun init(random: SecureRandom?) {
        // no-op
    }

    override fun addPadding(offset: Int, input: ByteArray): Int {
        // Each pad byte holds the pad count; for size 16 and offset 13, three bytes of 3 are
        // written and 3 is returned.
        var v = (input.size - offset).toByte()

        for (i in offset until input.size) {
            input[i] = v
        }

        return v.toInt()
    }

    override fun removePadding(input: ByteArray): Int {
        val len = input.size
        // Convert the last byte, which represents the padding length.
        // Use 'and 0xFF' to treat it as unsigned.
        val padLen = input[len - 1].toInt() and 0xFF
        // Check if padLen is greater than the array size, which is an error.
        var v = if (padLen > input.size) 1 else 0

        // Check if padLen is zero, which is also an error.
        v = v or if (padLen == 0) 1 else 0

        val padded = padLen.toByte()

        // Every byte is visited and the flags are ORed; r marks the last padLen positions and d
        // marks a byte that differs from padLen.
        for(i in input.indices) {
            val o = len - i
            val r = if (o <= padLen) 1 else 0
            val d = if (input[i] != padded) 1 else 0
            v = v or (r and d)
        }

        if (v != 0) {
            throw InvalidCipherTextException("pad block corrupted")
        } else {
            return padLen
        }
    }
}
