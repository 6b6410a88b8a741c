/*
 * Suspending callable that stops the hudController of the given services.
 */
package app.core.services

class StopTasksCoroutine(private val taskManager: AppServices) {
    suspend operator fun invoke() {
        taskManager.hudController.stop()
    }
}
