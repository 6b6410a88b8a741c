/*
 * Builds a Retrofit upload service against the test or production base URL. It then sends the view
 * model's current picture as a Base64-encoded JPEG, wrapped in a data/attributes/file request
 * body. The service and its HTTP client are rebuilt on every call.
 */
package solvotix

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import retrofit2.converter.gson.GsonConverterFactory
import app.devenv.DevEnvironment
import kotlinx.coroutines.runBlocking
import logging2.AppLogger
import app.network.CarSessionHolder
import nl.talririx.R
import nl.talririx.models.data.solvotix.UploadPictureAttributes
import nl.talririx.models.data.solvotix.UploadPictureBody
import nl.talririx.models.data.solvotix.UploadPictureData
import retrofit2.Retrofit
import app.upload.PictureUploadService
import app.notification.PreferenceKeys
import java.io.ByteArrayOutputStream
import kotlin.coroutines.EmptyCoroutineContext

class UploadSolvotixRequestContinuation(private val context: Context, private val viewModel: SolvotixViewModel) {
    suspend operator fun invoke(): Any {
        val builder = Retrofit.Builder()

        // The test backend is used when the dev URL flag or the test environment is on
        val resourceId = if( PreferenceKeys.appUrlDevMode.get(context)!! || runBlocking(EmptyCoroutineContext) { DevEnvironment.isTestEnvironment(context) }) {
            R.string.url_solvotix_test
        } else {
            R.string.url_solvotix_production
        }
        val baseUrl = context.getString(resourceId)
        builder.baseUrl(baseUrl)
        builder.addConverterFactory(GsonConverterFactory.create())
        val client = CarSessionHolder.httpClient
        // The Retrofit client is built from the shared session client, so it carries that client's
        // configuration.
        val clientBuilder = client.newBuilder()
        builder.client(clientBuilder.build())
        val restClient = builder.build()
        val service = restClient.create(PictureUploadService::class.java)
        // With no photo, or if encoding throws, encodedImage is null and no upload is sent.
        val bitmap = viewModel.pictureResult.value
        val encodedImage = if (bitmap != null) {
            try {
                val byteArrayOutputStream = ByteArrayOutputStream()
                // Quality 80 of 100 gives lossy compression; a higher value would make a larger
                // payload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
                val byteArray = byteArrayOutputStream.toByteArray()
                val flags = Base64.DEFAULT
                // Base64.DEFAULT wraps the output with line breaks every 76 characters.
                val baseEncoded = Base64.encodeToString(byteArray, flags)
                baseEncoded
            }
            catch (e: Exception) {
                AppLogger.logError("Exception encoding bitmap to base64: $e")
                null
            }
        }
        else {
            null
        }
        // A missing or unencodable picture throws IllegalStateException here, so the request is
        // never sent and the failure reaches the caller.
        val base64Image = encodedImage ?: throw IllegalStateException("No encoded picture to upload")
        val uploadAttributes = UploadPictureAttributes(file = base64Image)
        val uploadData = UploadPictureData(attributes = uploadAttributes)
        val request = UploadPictureBody(data = uploadData)
        // The result is whatever uploadPicture returns, typed as Any.
        return service.uploadPicture(request)
    }
}
