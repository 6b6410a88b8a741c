/*
 * Immutable holder of six string fields describing a created alias.
 */
package nl.talririx.parking.data.model.reponse

data class Parking4411Alias(
    val pspid: String,
    val action: String,
    val alias: String,
    val accepturl: String,
    val exceptionurl: String,
    val shasign: String
)
