/*
 * Holds the six string values carried as the content of a create-alias reply.
 */
package nl.talririx.services.parking.model.responses

data class Parking4411Alias(
        val pspid: String,
        val action: String,
        val alias: String,
        val accepturl: String,
        val exceptionurl: String,
        val shasign: String
)
