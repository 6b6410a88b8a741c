package solvotix

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.R
import nl.talririx.models.data.solvotix.UploadPictureResponse
import retrofit2.Response
import java.io.File

/**
 * The photo-upload screen's shared state: the picture being taken or picked (its file path, its
 * content URI and the decoded bitmap), whether a camera or gallery result is still awaited, and
 * the last upload response.
 */
class SolvotixViewModel : ViewModel() {
    /** The upload's progress, by ordinal: SolvotixUploadPictureFragment's observer matches 1, 3 and 4. */
    enum class UploadState { IDLE, UPLOADING, UPLOADED, INVALID_TICKET, FAILED }

    var awaitingResult = false
    var currentPhotoPath: String? = null
    var photoUri: Uri? = null
    @JvmField val pictureResult = MutableLiveData<Bitmap?>()
    val uploadResponse = MutableLiveData<Any?>()
    val state = MutableLiveData(UploadState.IDLE)
    /** The intake page the upload answers with (its links.intake), opened after the upload. */
    val intakeUrl = MutableLiveData<String?>()
    var supportUri: Uri = Uri.EMPTY

    /** Sends the current photo to the upload service off the main thread and returns its response. */
    suspend fun uploadPhotographToSolvotix(context: Context): Any =
        withContext(Dispatchers.IO) { UploadSolvotixRequestContinuation(context, this@SolvotixViewModel)() }

    /**
     * Uploads the photo and sets the state from the answer: a client error (4xx) means the photo
     * shows no valid ticket, any other failure that the upload failed.
     */
    suspend fun upload(context: Context) {
        val response = try {
            uploadPhotographToSolvotix(context) as Response<*>
        } catch (e: Exception) {
            null
        }
        uploadResponse.value = response
        val body = response?.body() as UploadPictureResponse?
        state.value = when {
            response != null && response.isSuccessful && body != null -> {
                intakeUrl.value = body.links.intake
                UploadState.UPLOADED
            }
            response != null && response.code() in 400..499 -> UploadState.INVALID_TICKET
            else -> UploadState.FAILED
        }
    }

    /** Creates the file the camera writes to, and sets currentPhotoPath and photoUri to it. */
    private fun createPhotoUri(context: Context): Uri {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.cacheDir
        val file = File.createTempFile("solvotix_", ".jpg", dir)
        currentPhotoPath = file.absolutePath
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        photoUri = uri
        return uri
    }

    /** Opens the camera; the fragment's onActivityResult (654) decodes the photo into pictureResult. */
    fun takePicture(context: Context, fragment: Fragment) {
        awaitingResult = true
        SolvotixAction(0, fragment, createPhotoUri(context)).invoke()
    }

    /** Opens the gallery; the fragment's onActivityResult (655) reads the picked image into pictureResult. */
    fun pickPicture(context: Context, fragment: Fragment) {
        awaitingResult = true
        createPhotoUri(context)
        fragment.startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), 655)
    }

    /** The support page that SolvotixLearnMoreFragment opens. */
    fun loadSupportUri(context: Context) {
        supportUri = Uri.parse(context.getString(R.string.url_solvotix_support))
    }
}
