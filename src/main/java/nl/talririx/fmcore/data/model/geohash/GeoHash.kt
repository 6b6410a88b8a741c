/*
 * Encodes a position as a geohash by halving the world's longitude and latitude ranges in turn,
 * one bit per halving. Bit i is stored at position 63 - i, so the lower bits of the long stay
 * zero. equals, within and the base 32 output all rely on that. The bounding box decodes those
 * bits by replaying the same halvings. The neighbour properties step one cell from the box centre
 * and encode again at the same precision.
 */
package nl.talririx.fmcore.data.model.geohash

/**
 * A geohash: a cell of the latitude/longitude grid named by interleaved bits (longitude first),
 * written in base 32 with five bits a character. Equal when bits and precision are equal.
 */
class GeoHash private constructor(
    /** The hash bits, left-aligned in the long. */
    private val bits: Long,
    val significantBits: Int,
) : java.io.Serializable {
    /** The cell's bounds. */
    class BoundingBox(val minLat: Double, val maxLat: Double, val minLon: Double, val maxLon: Double) : java.io.Serializable {
        val centerLat: Double get() = (minLat + maxLat) / 2
        val centerLon: Double get() = (minLon + maxLon) / 2

        fun contains(lat: Double, lon: Double): Boolean = lat in minLat..maxLat && lon in minLon..maxLon
    }

    /**
     * Computed once per instance and reused by every neighbour call.
     */
    val boundingBox: BoundingBox by lazy {
        var minLat = -90.0; var maxLat = 90.0; var minLon = -180.0; var maxLon = 180.0
        for (i in 0 until significantBits) {
            // Reads bit i from the top. Even bits halve the longitude range and odd bits halve the
            // latitude range, matching the encoder.
            val set = (bits ushr (63 - i)) and 1L == 1L
            if (i % 2 == 0) {
                val mid = (minLon + maxLon) / 2
                if (set) minLon = mid else maxLon = mid
            } else {
                val mid = (minLat + maxLat) / 2
                if (set) minLat = mid else maxLat = mid
            }
        }
        BoundingBox(minLat, maxLat, minLon, maxLon)
    }

    /** The hash in base 32; the precision must be whole characters. */
    fun toBase32(): String {
        // A bit count that is not a multiple of 5 would leave a partial last character.
        require(significantBits % 5 == 0) { "Cannot write $significantBits bits in base 32" }
        val out = StringBuilder()
        for (c in 0 until significantBits / 5) {
            // Character c takes five bits from position 59 - 5c down. For example, c = 0 reads
            // bits 63 to 59.
            val index = ((bits ushr (59 - c * 5)) and 0x1fL).toInt()
            out.append(BASE32[index])
        }
        return out.toString()
    }

    /** Whether this cell lies inside [other] (its hash starts with the other's bits). */
    fun within(other: GeoHash): Boolean {
        if (significantBits < other.significantBits) return false
        // Kotlin uses only the low six bits of a Long shift count, so ushr 64 would not shift at
        // all. A zero-bit hash covers the world, and this early return handles it before that
        // shift.
        if (other.significantBits == 0) return true
        val shift = 64 - other.significantBits
        // Compares only the other hash's leading bits. For example, with other at 5 bits, shift is
        // 59 and only the first character's bits are compared.
        return (bits ushr shift) == (other.bits ushr shift)
    }

    /**
     * Moving the centre by one whole cell height or width lands inside the adjacent cell, which is
     * then encoded at this hash's precision.
     */
    private fun neighbour(latSteps: Int, lonSteps: Int): GeoHash {
        val box = boundingBox
        var lat = box.centerLat + latSteps * (box.maxLat - box.minLat)
        var lon = box.centerLon + lonSteps * (box.maxLon - box.minLon)
        // Past a pole, latitude is reflected back, so 95 becomes 85. Longitude wraps around, so
        // 190 becomes -170.
        if (lat > 90) lat = 180 - lat
        if (lat < -90) lat = -180 - lat
        if (lon > 180) lon -= 360
        if (lon < -180) lon += 360
        return withBitPrecision(lat, lon, significantBits)
    }

    val northernNeighbour: GeoHash get() = neighbour(1, 0)
    val southernNeighbour: GeoHash get() = neighbour(-1, 0)
    val easternNeighbour: GeoHash get() = neighbour(0, 1)
    val westernNeighbour: GeoHash get() = neighbour(0, -1)

    /** The eight cells around this one, clockwise from north. */
    val adjacent: Array<GeoHash>
        get() {
            // The corner cells are the north and south cells' own east and west neighbours.
            val north = northernNeighbour
            val south = southernNeighbour
            return arrayOf(
                north, north.easternNeighbour, easternNeighbour, south.easternNeighbour,
                south, south.westernNeighbour, westernNeighbour, north.westernNeighbour,
            )
        }

    override fun equals(other: Any?): Boolean =
        other is GeoHash && other.bits == bits && other.significantBits == significantBits

    /**
     * Folds the long's two halves into an int, then mixes in the precision.
     */
    override fun hashCode(): Int = (bits xor (bits ushr 32)).toInt() * 31 + significantBits

    /**
     * Bit counts that are not whole characters print a plain form instead of hitting toBase32's
     * require.
     */
    override fun toString(): String = if (significantBits % 5 == 0) toBase32() else "GeoHash($significantBits bits)"

    companion object {
        private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"

        /** The deepest hash that fits a long in whole characters: 12 characters (60 bits). */
        const val MAX_CHARACTER_PRECISION = 12

        @JvmStatic
        fun withBitPrecision(latitude: Double, longitude: Double, numberOfBits: Int): GeoHash {
            // With 64 bits, the last bit goes to position 0. More bits would shift below the long.
            require(numberOfBits in 0..64) { "Bits must be between 0 and 64" }
            require(latitude in -90.0..90.0 && longitude in -180.0..180.0) { "Not a position: $latitude, $longitude" }
            var minLat = -90.0; var maxLat = 90.0; var minLon = -180.0; var maxLon = 180.0
            var bits = 0L
            for (i in 0 until numberOfBits) {
                val set: Boolean
                if (i % 2 == 0) {
                    val mid = (minLon + maxLon) / 2
                    // A position exactly on a midpoint goes to the upper half. For example, lon 4
                    // and lat 52 at 2 bits give both top bits set, which is the box lon 0..180,
                    // lat 0..90.
                    set = longitude >= mid
                    if (set) minLon = mid else maxLon = mid
                } else {
                    val mid = (minLat + maxLat) / 2
                    set = latitude >= mid
                    if (set) minLat = mid else maxLat = mid
                }
                if (set) bits = bits or (1L shl (63 - i))
            }
            return GeoHash(bits, numberOfBits)
        }

        @JvmStatic
        fun withCharacterPrecision(latitude: Double, longitude: Double, numberOfCharacters: Int): GeoHash {
            // At most 12 characters, or 60 bits, so that every character fits in the long.
            require(numberOfCharacters in 1..MAX_CHARACTER_PRECISION) { "Precision must be 1 to 12 characters" }
            return withBitPrecision(latitude, longitude, numberOfCharacters * 5)
        }

        /** The finest hash of a position (12 characters). */
        @JvmStatic
        fun deepPrecision(latitude: Double, longitude: Double): GeoHash =
            withCharacterPrecision(latitude, longitude, MAX_CHARACTER_PRECISION)

        @JvmStatic
        fun fromGeohashString(geohash: String): GeoHash {
            // Longer strings would shift characters below bit 0.
            require(geohash.length <= MAX_CHARACTER_PRECISION) { "Geohash too long: $geohash" }
            var bits = 0L
            geohash.forEachIndexed { c, ch ->
                val index = BASE32.indexOf(ch.lowercaseChar())
                require(index >= 0) { "Not a geohash: $geohash" }
                bits = bits or (index.toLong() shl (59 - c * 5))
            }
            return GeoHash(bits, geohash.length * 5)
        }
    }
}
