/*
 * Holds one hotspot record as immutable values; each nullable field defaults to null so callers
 * may omit it.
 */
package nl.talririx.fmcore.data.api

data class PoliceHotspotData(
	val id: String,
	val road: String,
	val hmp: Double? = null,
	val la: Double,
	val lo: Double,
	val r: String? = null,
	val b1: Double? = null,
	val b2: Double? = null,
	val c: String? = null,
	val cc: String,
	val geo: String,
	val count: Int
)
