/*
 * Creates a coroutine Job from the factory on first access and returns that same Job until
 * cancel() cancels and clears it. The next access then creates a new one.
 */
package nl.talririx.fmcore.models.data

import kotlinx.coroutines.Job

class SingletonJob(private val createJobAction: () -> Job) {

    private var nullableJob: Job? = null
    fun cancel() {
        nullableJob?.cancel(null)
        nullableJob = null
    }

    val instance: Job
        get() {
            if (nullableJob == null) {
                nullableJob = createJobAction()
            }
            return nullableJob!!
        }
}
