/*
 * JSON body for CameraCorrectionAPI.rate; default Gson leaves null fields out.
 */
package nl.talririx.services.report

data class CameraCorrectionBody(
    val type: String?,
    val subtype: List<String>?,
    val uid: String,
    val userid: String?,
)
