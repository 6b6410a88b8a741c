/*
 * Gson-ready request body carrying an msisdn, optional code and toll flag.
 */
package nl.talririx.parking.data.model.request

data class ParkingEnableBody(val msisdn: String, val code: String? = null, val toll: Boolean = false)
