package runnables

/**
 * The signal view's hide step as a posted runnable (R8-merged; the view posts kind 2 around its
 * own hide runnable): runs [target].
 */
open class HideRunnable(private val kind: Int, private val target: Runnable) : Runnable {
    override fun run() = target.run()
}

/** [HideRunnable] as the signal view posts it 500 ms after the slide-out. */
class DelayedHideRunnable(kind: Int, target: Runnable) : HideRunnable(kind, target)
