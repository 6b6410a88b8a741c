package timer

import android.os.Handler
import android.os.Looper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import java.util.Date
import java.util.Locale

/**
 * The parking zone sheet's running work that ends together ([clear]): the elapsed-time clock of
 * the active session.
 */
class DisposableBag {
    private val disposables = CompositeDisposable()

    /** Ends every clock started here. */
    fun clear() = disposables.clear()

    /**
     * Tells [onTick] the time passed since [start] as hours, minutes and seconds ("1", "05", "09"),
     * at once and then every second on the main thread, until [clear].
     */
    fun startTimer(start: Date, onTick: (String, String, String) -> Any?) {
        val handler = Handler(Looper.getMainLooper())
        val tick = object : Runnable {
            override fun run() {
                val elapsed = maxOf(0L, (System.currentTimeMillis() - start.time) / 1000L)
                onTick((elapsed / 3600).toString(), String.format(Locale.ROOT, "%02d", elapsed / 60 % 60),
                    String.format(Locale.ROOT, "%02d", elapsed % 60))
                handler.postDelayed(this, 1000L)
            }
        }
        handler.post(tick)
        disposables.add(Disposables.fromAction { handler.removeCallbacks(tick) })
    }
}
