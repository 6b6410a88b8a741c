/*
 * Handles a picked image Uri. It loads a thumbnail through the ContentResolver, passes it to the
 * view model, and then calls onLoaded. A null Uri or an IOException shows a banner instead.
 */
package app.profile

import android.content.Context
import android.net.Uri
import android.os.CancellationSignal
import android.util.Size
import androidx.compose.ui.unit.dp
import app.ui.components.Banner
import nl.talririx.R
import java.io.IOException

class ThumbnailLoader(val context: Context, val pictureCallback: ProfileViewModel,
    val onLoaded: () -> Unit) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        if (uri != null) {
            try {
                // Size is the requested bound for the thumbnail. The fresh CancellationSignal is
                // never cancelled, so the load runs to completion.
                val imageThumbnail = context.contentResolver.loadThumbnail(uri,
                    Size(1080, 1920), CancellationSignal())
                pictureCallback.updatePicture(imageThumbnail)
                // Runs only after the picture has been updated.
                onLoaded.invoke()
            } catch (e: IOException) {
                Banner.getInstance(context).show(
                    Banner.Message(context.getString(R.string.couldnt_load_picture), padding = 16.dp))
            }
        } else {
            Banner.getInstance(context).show(
                Banner.Message(context.getString(R.string.couldnt_load_picture), padding = 16.dp))
        }
    }
}
