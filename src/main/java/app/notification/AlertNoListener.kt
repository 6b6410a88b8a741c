package app.notification

import android.net.Uri

/**
 * Holds the uri of the temporary file a profile picture is taken into, which the picture's
 * activity result decodes and then deletes (app.talrilio.TalriLioDispatchLambda). Empty until a
 * picture is taken.
 */
object AlertNoListener {
    @JvmStatic
    var photoUri: Uri = Uri.EMPTY
}
