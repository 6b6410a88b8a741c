@file:JvmName("GeoHashUtilsKt")

package geohash

import android.widget.ImageView
import com.google.android.gms.maps.model.LatLng
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.models.enums.ReportType
import java.util.regex.Matcher

/**
 * Packs the bytes of an incomplete 2-byte utf-8 sequence, or returns -1 when they are malformed.
 */
fun packTwoBytes(byte1: Int, byte2: Int): Int {
    // -0xc is F4 as a signed byte, the highest legal lead. Values up to -0x41 (BF) are exactly the
    // continuation bytes 80 to BF.
    return if (byte1 <= -0xc && byte2 <= -0x41) {
        // The XOR of two sign-extended negatives is non-negative. For E2 82 it gives 0x7DE2.
        byte1 xor (byte2 shl 8)
    } else {
        -1
    }
}

/**
 * Packs an incomplete utf-8 sequence at the end of the input.
 *
 * @param bytes Byte array that contains the sequence.
 * @param inputIndex The index right after the lead byte of the sequence.
 * @param lastValidIndex The end (exclusive) of the input.
 * @return The packed bytes of the incomplete sequence, or -1 when they are malformed.
 * @throws AssertionError when more than two bytes follow the lead byte.
 */
fun decodeIncompleteUtf8(bytes: ByteArray, inputIndex: Int, lastValidIndex: Int): Int {
    val preCheckedByte = bytes[inputIndex - 1]
    val expectedContBytes = lastValidIndex - inputIndex

    // sequence shorter than 2 bytes
    if (expectedContBytes == 0) {
        return when {
            // Leads above F4 can never start a valid sequence.
            preCheckedByte > -0xc -> -1
            else -> preCheckedByte.toInt()
        }
    }

    // sequence shorter than 3 bytes
    if (expectedContBytes == 1) {
        return packTwoBytes(preCheckedByte.toInt(), bytes[inputIndex].toInt())
    }

    // Callers only get here with fewer than three trailing bytes after a 4-byte lead, so two is
    // the most that can be pending.
    if (expectedContBytes != 2)
        throw AssertionError()

    val tempByte1 = preCheckedByte.toInt()
    val tempByte2 = bytes[inputIndex].toInt()
    val tempByte3 = bytes[inputIndex + 1].toInt()

    // The low byte of the packed value is always the lead byte, which is never 00 or FF here. So
    // no packed result can equal 0 (valid) or -1 (malformed).
    return if (tempByte1 <= -0xc && tempByte2 <= -0x41 && tempByte3 <= -0x41) {
        // pack the three bytes into one int
        tempByte1 xor (tempByte2 shl 8) xor
                (tempByte3 shl 16)
    } else
        -1
}

/**
 * Validates utf-8 bytes.
 *
 * @param bytes byte array.
 * @param startIndex start index (inclusive) of byte array.
 * @param endExclusive end index (exclusive) of byte array.
 * @return 0 if the bytes are well-formed, -1 if they are malformed, or the packed bytes of an
 * incomplete sequence at the end.
 */
fun validateUtf8(bytes: ByteArray, startIndex: Int, endExclusive: Int): Int {
    var i = startIndex
    // skip leading ASCII
    while (i < endExclusive && bytes[i] >= 0) {
        i++
    }

    if (i < endExclusive) {
        while (i < endExclusive) {
            val b1 = bytes[i++]
            if (b1 >= 0) {
                continue
            } else if (b1 < -0x20) {
                // handle bytes in form of 110xxxxx(C0-DF)
                if (i >= endExclusive) {
                    return b1.toInt()
                }

                // 1st byte should not be in [C0, C1], 2nd byte must be a continuation byte
                if (b1 < -0x3e || bytes[i++] > -0x41) {
                    return -1
                }
            } else if (b1 < -0x10) {
                // handle bytes in form of 1110xxxx(E0-EF)
                if (i >= endExclusive - 1) {
                    return decodeIncompleteUtf8(bytes, i, endExclusive)
                }
                val b2 = bytes[i++]

                if (
                    // validate 2nd byte
                    b2 > -0x41 ||
                    // overlong encoding
                    b1 == (-0x20).toByte() && b2 < -0x60 ||
                    // surrogate code points
                    b1 == (-0x13).toByte() && b2 >= -0x60 ||
                    // validate 3rd byte
                    bytes[i++] > -0x41
                ) {
                    return -1
                }
            } else {
                // handle bytes in form of 11110xxx(F0-F7)
                if (i >= endExclusive - 2) {
                    return decodeIncompleteUtf8(bytes, i, endExclusive)
                }
                val b2 = bytes[i++]

                if (
                    // 2nd byte must be a continuation byte
                    b2 > -0x41 ||
                    // code point must be in [0x10000, 0x10FFFF]
                    (b2 + 0x70 + (b1.toInt() shl 28)) shr 30 != 0 ||
                    // 3rd and 4th byte must be continuation bytes
                    bytes[i++] > -0x41 || bytes[i++] > -0x41
                ) {
                    return -1
                }
            }
        }
    }
    return 0
}

/** Perform bitwise exclusive OR: make `result = a xor b`. */
fun xor(a: LongArray, b: LongArray, result: LongArray) {
    // Each index is read before it is written, so result may be the same array as a or b. All
    // three arrays need at least 8 elements.
    result[0] = a[0] xor b[0]
    result[1] = a[1] xor b[1]
    result[2] = a[2] xor b[2]
    result[3] = a[3] xor b[3]

    result[4] = a[4] xor b[4]
    result[5] = a[5] xor b[5]
    result[6] = a[6] xor b[6]
    result[7] = a[7] xor b[7]
}

/**
 * Check if any GeoHash of this collection is within any GeoHash of [input].
 */
fun Collection<GeoHash>.anyWithin(input: Collection<GeoHash>): Boolean {
    // Returns false when either collection is empty.
    forEach { geoHash ->
        input.forEach { inputHash ->
            if (geoHash.within(inputHash)) {
                return true
            }
        }
    }
    return false
}

fun GeoHash.truncate(length: Int): GeoHash {
    val hashString = this.toBase32()
    val truncateTo = length
    return when {
        hashString.length <= truncateTo -> {
            this
        }
        else -> {
            // A negative length throws from substring. A length at or beyond the hash length
            // returns this same instance.
            return GeoHash.fromGeohashString(hashString.substring(0 until truncateTo))
        }
    }
}

/**
 * Expands a complete list of geohashes, which form a covering of a polyline.
 */
fun coverPolyline(
    polyline: List<LatLng>,
    precision: Int,
    geoHashes: MutableSet<GeoHash>? = null,
    visited: LinkedHashSet<GeoHash> = LinkedHashSet(),
): Set<GeoHash> {
    if (geoHashes == null) {
        // start with the geohashes of the polyline's own points
        val initial = polyline.mapTo(LinkedHashSet<GeoHash>()) {
            GeoHash.withCharacterPrecision(it.latitude, it.longitude, precision)
        }
        return coverPolyline(polyline, precision, initial)
    }
    val neighbours = geoHashes.flatMapTo(LinkedHashSet<GeoHash>()) { it.adjacent.toMutableSet() }
    neighbours.removeAll(geoHashes)
    neighbours.removeAll(visited)
    // Every candidate goes into visited whether it intersects or not, so each cell is tested once.
    // This makes the recursion stop.
    val additional = neighbours.filter { geoHash ->
        val intersects = geoHash.intersectsPolyline(polyline)
        visited.add(geoHash)
        intersects
    }
    if (additional.isEmpty()) {
        // The caller's set is returned and mutated in place. An empty polyline yields an empty
        // set, and a single point yields only its own cell.
        return geoHashes
    }
    geoHashes.addAll(additional)
    return coverPolyline(polyline, precision, geoHashes, visited)
}

fun GeoHash.expandNeighbours(range: Int): ArrayList<GeoHash> {
    val hashes = HashSet<GeoHash>()
    hashes.add(this)
    for (index in 0 until range) {
        // Iterate a snapshot, since adding to the set being iterated would throw. Range r gives at
        // most (2r+1)^2 cells, for example 9 for range 1. The order is unspecified.
        val copy = HashSet(hashes)
        copy.forEach {
            hashes.addAll(it.adjacent)
        }
    }
    return ArrayList(hashes)
}

/**
 * Closed polygon of the corners of the bounding box.
 */
fun GeoHash.toBoundingPolygon(): List<LatLng> = listOf(
    LatLng(boundingBox.minLat, boundingBox.minLon),
    LatLng(boundingBox.minLat, boundingBox.maxLon),
    LatLng(boundingBox.maxLat, boundingBox.maxLon),
    LatLng(boundingBox.maxLat, boundingBox.minLon),
    LatLng(boundingBox.minLat, boundingBox.minLon),
)

fun GeoHash.neighboursAlongHeading(
    heading: Float,
): ArrayList<GeoHash> {
    val startGeoHash = this
    val geoHashes = ArrayList<GeoHash>()
    geoHashes.add(startGeoHash)
    geoHashes.add(startGeoHash.easternNeighbour)
    geoHashes.add(startGeoHash.southernNeighbour)
    geoHashes.add(startGeoHash.westernNeighbour)
    geoHashes.add(startGeoHash.northernNeighbour)
    geoHashes.add(startGeoHash.easternNeighbour.northernNeighbour)
    geoHashes.add(startGeoHash.easternNeighbour.southernNeighbour)
    geoHashes.add(startGeoHash.westernNeighbour.northernNeighbour)
    geoHashes.add(startGeoHash.westernNeighbour.southernNeighbour)
    // The ranges are inclusive, so boundary headings like 45 add both directions. A heading of 40
    // yields the 3x3 block plus one straight and two knight cells, 12 in all. Headings outside
    // 0..360 add only the block.
    if (heading in 315.0F..360F || heading in 0F..45F) {
        geoHashes.add(startGeoHash.northernNeighbour.northernNeighbour)
    }
    if (heading in 45F..135F) {
        geoHashes.add(startGeoHash.easternNeighbour.easternNeighbour)
    }
    if (heading in 135F..225F) {
        geoHashes.add(startGeoHash.southernNeighbour.southernNeighbour)
    }
    if (heading in 225F..315F) {
        geoHashes.add(startGeoHash.westernNeighbour.westernNeighbour)
    }
    /**
     * Knights move
     */
    if (heading in 350F..360F || heading in 0F..55F) {
        geoHashes.add(startGeoHash.northernNeighbour.easternNeighbour.northernNeighbour)
    }
    if (heading in 35F..100F) {
        geoHashes.add(startGeoHash.northernNeighbour.easternNeighbour.easternNeighbour)
    }
    if (heading in 80F..145F) {
        geoHashes.add(startGeoHash.southernNeighbour.easternNeighbour.easternNeighbour)
    }
    if (heading in 125F..190F) {
        geoHashes.add(startGeoHash.southernNeighbour.easternNeighbour.southernNeighbour)
    }
    if (heading in 170F..235F) {
        geoHashes.add(startGeoHash.southernNeighbour.westernNeighbour.southernNeighbour)
    }
    if (heading in 215F..280F) {
        geoHashes.add(startGeoHash.southernNeighbour.westernNeighbour.westernNeighbour)
    }
    if (heading in 260F..325F) {
        geoHashes.add(startGeoHash.northernNeighbour.westernNeighbour.westernNeighbour)
    }
    if (heading in 305F..360F || heading in 0F..10F) {
        geoHashes.add(startGeoHash.northernNeighbour.westernNeighbour.northernNeighbour)
    }
    return geoHashes
}

fun GeoHash.intersectsPolyline(polyline: List<LatLng>) =
    polyline
        .windowed(2)
        .map { it.first() to it.last() }
        .any { (lng1: LatLng, lng2: LatLng) ->
            toBoundingPolygon()
                .windowed(2)
                .map { it.first() to it.last() }
                .any { (other1: LatLng, other2: LatLng) ->
                    val ua =
                        ((other2.longitude - other1.longitude) * (lng1.latitude - other1.latitude) - (other2.latitude - other1.latitude) * (lng1.longitude - other1.longitude)) / ((other2.latitude - other1.latitude) * (lng2.longitude - lng1.longitude) - (other2.longitude - other1.longitude) * (lng2.latitude - lng1.latitude))
                    val ub =
                        ((lng2.longitude - lng1.longitude) * (lng1.latitude - other1.latitude) - (lng2.latitude - lng1.latitude) * (lng1.longitude - other1.longitude)) / ((other2.latitude - other1.latitude) * (lng2.longitude - lng1.longitude) - (other2.longitude - other1.longitude) * (lng2.latitude - lng1.latitude))
                    // Parallel or collinear edges make the denominator zero. The NaN or infinite
                    // result fails both range checks, so those edges never count. Coordinates are
                    // treated as planar.
                    return@any ua in 0.0..1.0 && ub in 0.0..1.0
                }
        }

fun compareLongs(l1: Long, l2: Long) = l1.compareTo(l2)

/**
 * Copy longs to existing java LongArray
 */
fun LongArray.copy(target: LongArray) {
    // Only the first 8 elements are copied, and both arrays need at least that many.
    target[0] = this[0]
    target[1] = this[1]
    target[2] = this[2]
    target[3] = this[3]

    target[4] = this[4]
    target[5] = this[5]
    target[6] = this[6]
    target[7] = this[7]
}

/** Performs equality check [other] == [this] (and not [this] == [other])  */
fun <T : Comparable<T>> T?.equalsSafe(other: Any?): Boolean =
    if (other == null) this == null else this != null && other == this

/**
 * Floors for positive y: x = -7, y = 2 gives -6 / 2 - 1 = -4.
 */
fun floorDiv(x: Long, y: Long): Long =
    if (x >= 0L) x / y else (x + 1L) / y - 1L

/**
 * For positive y the result lies in 0 until y: floorMod(-7, 3) = (-1 + 3) % 3 = 2.
 */
fun floorMod(x: Int, y: Int): Int =
    (x % y + y) % y

/**
 * The divisor comes first here, unlike floorMod.
 */
fun floorModLong(y: Int, x: Long): Int {
    val divisor = y.toLong()
    return ((x % divisor + divisor) % divisor).toInt()
}

/**
 * find(start) resets the matcher before searching, and a null result means no match from start on.
 */
fun Matcher.findMatchResult(start: Int, input: CharSequence): MatchResult? =
    if (find(start)) pattern().toRegex().find(input, start) else null

@Suppress("NOTHING_TO_INLINE")
inline fun addExact(x: Int, y: Int): Int {
    val result = x + y
    // Overflow happened only if both operands differ in sign from the result, for example
    // Int.MAX_VALUE + 1.
    if ((x xor result) and (y xor result) < 0) {
        throw ArithmeticException(String.format("Addition overflows an int: %s + %s", x, y))
    }
    return result
}

@Suppress("NOTHING_TO_INLINE")
inline fun Any?.checkNotNull(message: String) {
    if (this == null)
        throw NullPointerException("$message must not be null")
}

@Suppress("NOTHING_TO_INLINE")
inline fun addExact(x: Long, y: Long): Long {
    val result = x + y
    if ((x xor result) and (y xor result) < 0) {
        throw ArithmeticException(String.format("Addition overflows a long: %s + %s", x, y))
    }
    return result
}

@Suppress("NOTHING_TO_INLINE")
inline fun multiplyExact(x: Long, y: Int): Long {
    return when (y) {
        -1 -> {
            // Long.MIN_VALUE * -1 wraps back to MIN_VALUE and divided by -1 still equals x, so the
            // division check below would miss it.
            if (x == Long.MIN_VALUE) {
                throw ArithmeticException(java.lang.String.format("Multiplication overflows a long: %s * %s", x, y))
            }
            -x
        }
        // Handled separately so the check below never divides by zero.
        0 -> 0L
        1 -> x
        else -> {
            val result = x * y
            if (result / y != x) {
                throw ArithmeticException(String.format("Multiplication overflows a long: %s * %s", x, y))
            }
            result
        }
    }
}

fun toIntExact(value: Long): Int {
    if (value > Int.MAX_VALUE || value < Int.MIN_VALUE) {
        throw ArithmeticException("Calculation overflows an int: $value")
    }
    return value.toInt()
}

fun ImageView.showReport(report: ReportType) {
    // Runs later on the view's UI thread queue, not immediately.
    post {
        setImageResource(report.iconRes)
    }
}
