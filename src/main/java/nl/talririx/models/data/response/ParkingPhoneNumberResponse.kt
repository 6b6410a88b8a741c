package nl.talririx.models.data.response

/**
 * Response class to parse the parking4411 api
 *
 * Parses the following json string format;
 *
 * {
 *  "status" : "Success",
 *  "content" : {
 *      "msisdn": "123432"
 *   }
 * }
 */
data class ParkingPhoneNumberResponse(val status: Status, val content: PhoneNumberContent) {
    /**
     * Maps the "msisdn" field nested under "content" in the JSON above.
     */
    data class PhoneNumberContent(val msisdn: String)
}
