// Stand-in for Anko's async helpers (org.jetbrains.anko, Anko Commons; not served): doAsync runs a
// task on a background thread; uiThread posts back to the main thread while the receiver is still
// alive; runOnUiThread posts a block for a Context.
@file:JvmName("AsyncKt")

package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** What a background task sees: a weak reference to the object that started it. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

private val backgroundExecutor: ExecutorService by lazy {
    Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors())
}

private fun onMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

/**
 * Runs [task] in the background. An exception goes to [exceptionHandler]; without one it is logged.
 */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundExecutor.submit<Unit> {
        try {
            context.task()
        } catch (t: Throwable) {
            if (exceptionHandler != null) exceptionHandler(t) else Log.e("Anko", "doAsync task failed", t)
        }
    }
}

/**
 * Runs [f] with the receiver on the main thread. Returns false, and runs nothing, when the receiver
 * is already gone.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    onMain { f(ref) }
    return true
}

/** Runs [f] on the main thread, at once when called from it. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    onMain { f() }
}
