package cleanup

import kotlinx.coroutines.Job

/**
 * Lets go of work an owner started and no longer needs. Written from its one caller,
 * app.di.DispatchingFunction's parking pin overlay case, which hands in the overlay's last
 * locations load.
 */
object Cleanup {
    /** Cancels the job when it is still running; a finished job or null is left as it is. */
    fun release(job: Job?) {
        job?.cancel()
    }
}
