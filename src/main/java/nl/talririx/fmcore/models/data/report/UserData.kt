/*
 * Holds nullable user and position fields, and only userid may be left out when constructing it.
 */
package nl.talririx.fmcore.models.data.report

internal data class UserData(
    val uid: String?,
    val language: String?,
    val gps_path: List<List<Float>>?,
    val altitude: Double?,
    val speed: Float?,
    val userid: String? = null
)
