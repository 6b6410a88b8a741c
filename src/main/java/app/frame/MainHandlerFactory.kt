/*
 * Builds an asynchronous main-looper handler by calling Handler.createAsync through reflection.
 * When the object initialises, it tries to wrap that handler in a HandlerFrameDispatcher.
 */
package app.frame

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

object MainHandlerFactory {

    @JvmField
    val flags: Int = 0

    // Looked up reflectively; fails where Handler.createAsync is unavailable.
    @JvmStatic
    @VisibleForTesting
    fun createAsyncHandler(looper: Looper): Handler {
        // createAsync is static, so it is invoked with a null receiver.
        val handler = Handler::class.java
            .getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper)
        return handler as Handler
    }

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // runCatching turns a missing method or a failed call into null, so object initialisation
        // does not throw.
        val shimChoreographer = runCatching {
            HandlerFrameDispatcher(handler = createAsyncHandler(Looper.getMainLooper()))
        }.getOrNull()
    }
}
