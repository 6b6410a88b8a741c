package solvotix

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The photo-upload screen's shared state: the picture being taken or picked (its file path, its
 * content URI and the decoded bitmap), whether a camera or gallery result is still awaited, and
 * the last upload response.
 */
class SolvotixViewModel : ViewModel() {
    var awaitingResult = false
    var currentPhotoPath: String? = null
    var photoUri: Uri? = null
    val photo = MutableLiveData<Bitmap?>()
    val uploadResponse = MutableLiveData<Any?>()

    /** Sends the current photo to the upload service off the main thread and returns its response. */
    suspend fun uploadPhotographToSolvotix(context: Context): Any =
        withContext(Dispatchers.IO) { UploadSolvotixRequestContinuation(context, this@SolvotixViewModel)() }
}
