/*
 * Describes one report with its country, type id and coordinates, plus optional road attributes
 * that default to null.
 */
package nl.talririx.fmcore.models.data.report

internal data class ReportData(
    val country_code: String,
    val type_id: Int,
    val longitude: Float,
    val latitude: Float,
    val road: String? = null,
    val bearing1: Int? = null,
    val bearing2: Int? = null,
    val max_speed: Any? = null,
    val hmp: Float? = null,
    val red_light: Boolean?  = null,
    val source: String? = null
)
