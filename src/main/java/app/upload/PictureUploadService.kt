/*
 * Declares a Retrofit endpoint that POSTs a picture upload body as JSON:API and returns the raw
 * response.
 */
package app.upload

import nl.talririx.models.data.solvotix.UploadPictureBody
import nl.talririx.models.data.solvotix.UploadPictureResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface PictureUploadService {

    @POST("seeded-link")
    @Headers("Content-type:application/vnd.api+json")
    suspend fun uploadPicture(@Body uploadPictureBody: UploadPictureBody): Response<UploadPictureResponse>

}
