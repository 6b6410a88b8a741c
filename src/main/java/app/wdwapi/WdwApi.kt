package app.wdwapi

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The wrong-way-driver trip endpoint: WdwService posts the encrypted trip id to its base URL. */
interface WdwApi {
    @POST(".")
    fun send(@Body body: RequestBody): Call<ResponseBody>
}
