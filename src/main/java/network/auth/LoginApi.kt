package network.auth

import nl.talririx.models.data.google.GoogleFmParseRequestBody
import nl.talririx.models.data.google.GoogleParseResponseBody as ParseSessionToken
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface LoginApi {

    /**
     * Login a user using the payload provided by google credentials
     */

    @POST("login")
    fun login(@Header("x-device-id") deviceId: String, @Body body: GoogleFmParseRequestBody?): Call<ParseSessionToken>
}
