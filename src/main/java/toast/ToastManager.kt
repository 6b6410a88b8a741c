/*
 * show posts each message to a main-looper Handler, which builds and shows the Toast there.
 * Duration maps to Toast's two length constants, and the companion hands out the instance through
 * SingletonHolder.
 */
package toast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.singleton.SingletonHolder

/**
 * Shows short messages as toasts, from any thread.
 */
class ToastManager private constructor(private val context: Context) {

    enum class Duration(val length: Int) {
        SHORT(Toast.LENGTH_SHORT),
        LONG(Toast.LENGTH_LONG)
    }

    class ToastMessage(val text: String, val duration: Duration = Duration.SHORT)

    private val handler = Handler(Looper.getMainLooper())

    fun show(message: ToastMessage) {
        handler.post { Toast.makeText(context, message.text, message.duration.length).show() }
    }

    companion object : SingletonHolder<ToastManager>(::ToastManager)
}
